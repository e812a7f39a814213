/*
 * Keeps the feed view's list of favorited feeds, newest addition first. The base presenter drives
 * loading: loadFromServer and loadFromDb only choose the favorites source and pass the inherited
 * listeners. onFetchSuccess tags each fetched item as a favorite, and mergeFavorites folds a
 * result into the view's list. Whenever the list is re-sorted, timeComparator compares addTime.
 * updateFavorite and addFavorite edit the same view-owned list in place after the user favorites
 * or unfavorites a feed.
 */
package com.umeng.comm.ui.presenter2;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.FeedItem.CATEGORY;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.ui.mvpview.FeedsView;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FavoritesFeedPresenter extends BaseFeedPresenter {

    /**
     * Sorts by addTime in descending order, because rhs is compared to lhs. The item added later
     * therefore comes first in the list.
     */
    private Comparator<FeedItem> timeComparator = new Comparator<FeedItem>() {

        @Override
        public int compare(FeedItem lhs, FeedItem rhs) {
            return compareByAddTime(lhs, rhs);
        }

        public int compareByAddTime(FeedItem lhs, FeedItem rhs) {
            return rhs.addTime.compareTo(lhs.addTime);
        }
    };

    public FavoritesFeedPresenter(FeedsView view) {
        super(view);
    }

    @Override
    public void loadFromServer() {
        commApi.fetchFavoritesFeed(fetchListener);
    }

    @Override
    protected void onFetchSuccess(FeedsResponse response) {
        // The page flag is cleared before the items are tagged. Every item in the response is
        // marked FAVORITES so that later code can tell which list it came from.
        firstPage.set(false);
        // 设置收藏分类
        for (FeedItem item : (List<FeedItem>) response.result) {
            item.category = CATEGORY.FAVORITES;
        }
    }

    @Override
    public void loadFromDb() {
        comm.getFeedDBAPI().loadFavoritesFeed(dbListener);
    }

    /**
     * 收藏或取消收藏后修改集合 从“我的收藏”页面取消收藏，要把feed从列表中移除，并刷新视图
     */
    public void updateFavorite(FeedItem feed, CATEGORY category) {
        // 修改集合中feed
        List<FeedItem> feedList = view.getFeedList();
        // Any category other than FAVORITES counts as an unfavorite. The break means only the
        // first entry with a matching id is removed.
        if (category != CATEGORY.FAVORITES) { // 取消收藏，从集合中删除并刷新视图
            for (Iterator<FeedItem> iterator = feedList.iterator(); iterator.hasNext();) {
                FeedItem feedItem = (FeedItem) iterator.next();
                if (feedItem.id.equals(feed.id)) {
                    iterator.remove();
                    break;
                }
            }
            view.notifyDataSetChanged();
        } else { // 收藏操作
            // Appends at the end without sorting, unlike addFavorite, so the new feed stays last
            // until the list is next sorted.
            feedList.add(feed);
            view.notifyDataSetChanged();
        }
    }

    public void addFavorite(FeedItem feed) {
        view.getFeedList().add(feed);
        sortFeeds(view.getFeedList());
        view.notifyDataSetChanged();
    }

    @Override
    protected int mergeFavorites(List<FeedItem> result) {
        List<FeedItem> feedList = view.getFeedList();
        final int oldSize = feedList.size();
        // Entries of result already in the list are removed first, so re-fetched feeds are not
        // duplicated. Example: 5 old items and 3 results, one of them already present, gives 5-1+3
        // = 7 items. That yields a new count of 2.
        feedList.removeAll(result);
        feedList.addAll(0, result);
        int newItemCount = feedList.size() - oldSize;
        // Sorting after the insert at index 0 means the final order is set by addTime alone, not
        // by where result was inserted.
        sortFeeds(feedList);
        view.notifyDataSetChanged();
        return newItemCount;
    }
    
    @Override
    public void sortFeeds(List<FeedItem> rawData) {
        Collections.sort(rawData, timeComparator);
    }
}
