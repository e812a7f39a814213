/*
 * Wraps the support FragmentTransaction calls the app repeats: adding or replacing a fragment in a
 * container, optionally with animations and a back-stack entry named after the fragment's tag, and
 * undoing that by tag. Overloads without a container id pass android.R.id.content. The back-stack
 * variants first hide the fragment the container shows and, if it implements
 * OnBackStackChangedListener, register it with the manager. Plain commits only schedule their
 * change; the removal helpers call executePendingTransactions so the pop and removal apply before
 * they return. Two reflection helpers read the status bar height and the manager's added-fragment
 * list.
 */
package com.ctrip.fun.fragment.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ctrip.fun.BaseApplication;
import com.garnemex.golf.R;

import ctrip.business.controller.NetworkConfig;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class FragmentHelper {
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        addFragmentToContainer(fragmentManager, fragment, tag, android.R.id.content);
    }

    /**
     * Commits without a back-stack entry, so Back does not undo the add, and the fragment is not
     * yet attached when this returns.
     */
    public static void addFragmentToContainer(FragmentManager fragmentManager, Fragment fragment, String tag, int containerViewId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(containerViewId, fragment, tag);
        ft.commit();
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        replaceFragmentInContainer(fragmentManager, fragment, tag, android.R.id.content);
    }

    public static void replaceFragmentInContainer(FragmentManager fragmentManager, Fragment fragment, String tag, int containerViewId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(containerViewId, fragment, tag);
        ft.commit();
    }

    /**
     * Replaces rather than adds, with no back-stack entry; the four values are animation resource
     * ids, and 0 means no animation.
     */
    public static void addFragmentWithAnimation(FragmentManager fragmentManager, Fragment fragment, String tag, int containerViewId, int enter, int exit, int popenter, int popexit) {
        // With the device animation setting off, all four become 0 and the change shows at once;
        // with it on, only negative ids are clamped, e.g. enter = -1 becomes 0 while a real anim
        // id passes through.
        if (DeviceUtil.getAnimationSetting()) {
            if (enter < 0) {
                enter = 0;
            }

            if (exit < 0) {
                exit = 0;
            }

            if (popenter < 0) {
                popenter = 0;
            }

            if (popexit < 0) {
                popexit = 0;
            }
        } else {
            enter = 0;
            exit = 0;
            popenter = 0;
            popexit = 0;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(enter, exit, popenter, popexit);
        ft.replace(containerViewId, fragment, tag);
        ft.commit();
    }

    /**
     * Goes to replaceFragmentWithBackStack, which adds over the hidden current fragment rather
     * than replacing it.
     */
    public static void replaceInContent(FragmentManager fragmentManager, Fragment fragment, String tag) {
        replaceFragmentWithBackStack(fragmentManager, fragment, android.R.id.content, tag);
    }

    public static void replaceFragmentWithBackStack(FragmentManager fragmentManager, Fragment fragment, int containerViewId, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.anim_fragment_in, R.anim.anim_fragment_out, R.anim.anim_fragment_close_in, R.anim.anim_fragment_close_out);
        // findFragmentById returns the fragment most recently added to that container, so only
        // that one is hidden; with an empty container the new fragment is simply added.
        Fragment lastFragment = fragmentManager.findFragmentById(containerViewId);
        if (null != lastFragment) {
            // Registered so the covered fragment hears onBackStackChanged when this entry is later
            // popped and it becomes visible again.
            if (lastFragment instanceof FragmentManager.OnBackStackChangedListener) {
                fragmentManager.addOnBackStackChangedListener((FragmentManager.OnBackStackChangedListener) lastFragment);
            }

            ft.hide(lastFragment);
        }
        // Added over the hidden fragment, which keeps its view (and what the user entered there)
        // for the way back.
        ft.add(containerViewId, fragment, tag);
        // The entry name is the tag, which popFragmentByTag and removeFragment look up later;
        // popping it removes the new fragment and shows the hidden one.
        ft.addToBackStack(tag);
        ft.commit();
    }

    public static void replaceFragmentInContentWithBackStack(FragmentManager fragmentManager, Fragment fragment, int containerViewId, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.anim_fragment_in, R.anim.anim_fragment_out, R.anim.anim_fragment_close_in, R.anim.anim_fragment_close_out);
        // containerViewId only picks the fragment handed to ft.hide and registered as a listener. The
        // new fragment always goes into android.R.id.content.
        Fragment lastFragment = fragmentManager.findFragmentById(containerViewId);
        if (null != lastFragment) {
            if (lastFragment instanceof FragmentManager.OnBackStackChangedListener) {
                fragmentManager.addOnBackStackChangedListener((FragmentManager.OnBackStackChangedListener) lastFragment);
            }

            ft.hide(lastFragment);
        }
        // replace empties android.R.id.content; if containerViewId names another container, the
        // fragment hidden there stays hidden until this entry is popped.
        ft.replace(android.R.id.content, fragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
    }

    /**
     * Clamps the ids as addFragmentWithAnimation does, then hides the current fragment and
     * replaces it with a back-stack entry named by tag.
     */
    public static void replaceFragmentWithAnimation(FragmentManager fragmentManager, Fragment fragment, int containerViewId, String tag, int enter, int exit, int popenter, int popexit) {
        FragmentTransaction ft;
        if (DeviceUtil.getAnimationSetting()) {
            if (enter < 0) {
                enter = 0;
            }

            if (exit < 0) {
                exit = 0;
            }

            if (popenter < 0) {
                popenter = 0;
            }

            if (popexit < 0) {
                popexit = 0;
            }
        } else {
            enter = 0;
            exit = 0;
            popenter = 0;
            popexit = 0;
        }

        ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(enter, exit, popenter, popexit);
        Fragment lastFragment = fragmentManager.findFragmentById(containerViewId);
        if (null != lastFragment) {
            if (lastFragment instanceof FragmentManager.OnBackStackChangedListener) {
                fragmentManager.addOnBackStackChangedListener((FragmentManager.OnBackStackChangedListener) lastFragment);
            }

            ft.hide(lastFragment);
        }
        // replace also removes the fragment just hidden, since it sits in the same container;
        // popping the entry reverses both steps, re-adding and showing it.
        ft.replace(containerViewId, fragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
    }

    public static void addFragmentToContentWithBackStack(FragmentManager fragmentManager, Fragment fragment, String tag) {
        addFragmentWithBackStack(fragmentManager, fragment, android.R.id.content, tag);
    }

    /**
     * Replaces rather than adds; the entry named by tag lets Back restore the previous contents.
     */
    public static void addFragmentWithBackStack(FragmentManager fragmentManager, Fragment fragment, int containerViewId, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(containerViewId, fragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
    }

    /**
     * Same replace as addFragmentWithBackStack but with no entry, so Back cannot bring the old
     * contents back.
     */
    public static void addFragmentWithoutBackStack(FragmentManager fragmentManager, Fragment fragment, int containerViewId, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(containerViewId, fragment, tag);
        ft.commit();
    }

    public static void replaceFragmentWithBottomAnimation(FragmentManager fragmentManager, Fragment fragment, int containerViewId, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Only the enter animation is set; 0 for the others means the outgoing fragment and any
        // pop run without animation.
        ft.setCustomAnimations(R.anim.anim_fragment_bottom_in, 0, 0, 0);
        Fragment lastFragment = fragmentManager.findFragmentById(containerViewId);
        if (null != lastFragment) {
            if (lastFragment instanceof FragmentManager.OnBackStackChangedListener) {
                fragmentManager.addOnBackStackChangedListener((FragmentManager.OnBackStackChangedListener) lastFragment);
            }

            ft.hide(lastFragment);
        }
        // No back-stack entry is added, so the fragment hidden above is removed by this replace
        // and Back cannot return to it.
        ft.replace(containerViewId, fragment, tag);
        ft.commit();
    }

    /**
     * Does nothing for a null manager or when no fragment with the tag is attached.
     */
    public static void popFragmentByTag(FragmentManager fragmentManager, String fragmentTag) {
        if (null != fragmentManager) {
            try {
                // Pops the entry named fragmentTag and every entry above it; any exception from
                // the pop is swallowed so the direct removal below still runs.
                if (null != fragmentManager && null != fragmentManager.findFragmentByTag(fragmentTag)) {
                    fragmentManager.popBackStack(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            } catch (Exception e) {
            }

            // popBackStack is asynchronous, so the fragment is usually still found here; removing
            // it and calling executePendingTransactions applies the queued pop and this removal
            // before returning.
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
            if (null != fragment) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fragment);
                ft.commit();
                fragmentManager.executePendingTransactions();
            }
        }
    }

    /**
     * Pops by the fragment's own tag, as popFragmentByTag does, then removes the given instance
     * directly.
     */
    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (null != fragmentManager) {
            // fragment must not be null: getTag runs outside any try, so null throws
            // NullPointerException to the caller.
            String tag = fragment.getTag();
            try {
                if (null != fragmentManager && null != fragmentManager.findFragmentByTag(tag))
                    fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception e) {
            }

            try {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fragment);
                ft.commit();
                // Runs the queued pop and this removal now, so the tag lookup below sees their
                // result.
                fragmentManager.executePendingTransactions();

                Fragment fragmentWithTag = fragmentManager.findFragmentByTag(tag);
                if (null != fragmentWithTag) {
                    ft.remove(fragmentWithTag);
                    ft.commit();
                    fragmentManager.executePendingTransactions();
                }
            } catch (Exception e) {
            }
        }
    }

    // Reads the hidden system dimen "status_bar_height" through reflection; 0 on failure.
    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            // The field holds the int id of a dimen resource; the class is loaded by name because
            // the internal R class is not part of the public SDK.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            // Turns the resource id into pixels for the current display through the application's
            // resources, so BaseApplication must be initialized.
            statusBarHeight = BaseApplication.getInstance().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }

    // Copies the fragment manager's private "mAdded" list through reflection.
    public static ArrayList<Fragment> getAddedFragments(FragmentActivity fa) {
        // Stays null when the activity or manager is null or the field is not found, so callers
        // must handle null as well as an empty list.
        ArrayList<Fragment> fragmentList = null;
        if (null != fa) {
            FragmentManager fm = fa.getSupportFragmentManager();
            if (null != fm) {
                try {
                    // getDeclaredField searches only the manager's runtime class, not its
                    // superclasses, so the field must be declared on that exact class.
                    Field addedField = fm.getClass().getDeclaredField("mAdded");
                    addedField.setAccessible(true);
                    // Created only after the field is found; if the cast below fails, the caught
                    // exception leaves this list empty rather than null.
                    fragmentList = new ArrayList<Fragment>();
                    if (null != addedField.get(fm)) {
                        // Copies the entries, so later changes inside the manager do not show up
                        // in the returned list.
                        fragmentList.addAll((ArrayList<Fragment>) addedField.get(fm));
                    }
                } catch (Exception e) {
                    // Failures are logged only when NetworkConfig.testEnv is true and otherwise
                    // pass silently.
                    if (NetworkConfig.testEnv) {
                        LogUtil.w("Exception", e);
                    }
                }
            }
        }

        return fragmentList;
    }
}
