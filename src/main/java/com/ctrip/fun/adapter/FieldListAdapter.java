/*
 * Renders golf course rows in a list: getView inflates a row once, keeps a holder in the view's
 * tag and rebinds that holder for each recycled position. Binding resets the sign icons, then
 * shows either a plain message or a formatted price with an optional half-size rebate suffix. It
 * turns on the compensation, rebate and direct icons as the model requires, loads the course image
 * and sets the name. Colors, icon sizes, drawables and rounded image options are read once in the
 * constructor and shared by every holder. Subclasses swap the layout and holder through
 * inflateItemView and createHolder, which must agree on view ids.
 */
package com.ctrip.fun.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.enumclass.GolfSortType;
import com.ctrip.fun.fragment.ExpensiveWillCompensateRuleFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.util.GeoUtil;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.util.PriceFormatter;
import com.garnemex.golf.R;

import ctrip.business.field.model.FieldListModel;
import ctrip.business.util.LogUtil;

/**
 * 球场列表adapter;
 * 
 */
public class FieldListAdapter extends CompatArrayAdapter<FieldListModel> {

  private int                     smallTextColor;
  private int grayColor;
  private GolfSortType            sortType = GolfSortType.GOLF_DEFAULT;
  private int                     iconWidth, iconHeight, iconRound;
  private Drawable                officerIcon, rebateIcon;
  private DisplayImageOptions imageOptions;
  /**
   * When false, the distance view is hidden in every detail row.
   */
  private boolean                 showDistance = false;

  protected LayoutInflater        inflater;

  public FieldListAdapter(Context context) {
    this(context, GolfSortType.GOLF_DEFAULT, false);
  }

  public FieldListAdapter(Context context, GolfSortType sortType, boolean showDistance) {
    super(context, 0);
    this.sortType = sortType;
    this.showDistance = showDistance;
    inflater = LayoutInflater.from(context);

    smallTextColor = context.getResources().getColor(R.color.golf_small_txt_color);
    grayColor = context.getResources().getColor(io.rong.imkit.R.color.golf_gray_9);
    iconWidth = context.getResources().getDimensionPixelSize(R.dimen.golf_field_info_icon_width);
    iconHeight = context.getResources().getDimensionPixelSize(R.dimen.golf_field_info_icon_height);
    iconRound = context.getResources().getDimensionPixelSize(R.dimen.golf_field_info_icon_round);
    officerIcon = (context.getResources().getDrawable(R.drawable.icon_officer));
    rebateIcon = (context.getResources().getDrawable(R.drawable.icon_rebate));
    imageOptions = ImageLoaderUtil.createRoundedOptions(iconRound);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    FieldBaseHolder holder;
    // Only a fresh row gets a holder, and a recycled convertView is assumed to carry the holder
    // set here, so the view's tag must not be reused for anything else.
    if (convertView == null) {
      convertView = inflateItemView(parent);
      holder = createHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (FieldBaseHolder) convertView.getTag();
    }
    holder.bind(getItem(position), position);
    return convertView;
  }

  protected View inflateItemView(ViewGroup parent) {
    return inflater.inflate(R.layout.field_info_layout, parent, false);
  }

  /**
   * Must return a holder whose initViews finds its ids in the layout from inflateItemView;
   * otherwise findViewById returns null and bind fails.
   */
  protected FieldBaseHolder createHolder(View view) {
    return new FieldDetailHolder(view);
  }

  public class FieldBaseHolder {
    protected ImageView icon;
    protected TextView  name;
    protected TextView  price;
    protected TextView priceLabel;
    protected View      divider;
    protected View      signLayout;
    protected ImageView compensationIcon;
    protected ImageView rebateIconView;
    protected ImageView officerIconView;


    public FieldBaseHolder(View itemView) {
      initViews(itemView);
    }

    protected void initViews(View rootView) {
      icon = (ImageView) rootView.findViewById(R.id.field_icon);
      name = (TextView) rootView.findViewById(R.id.field_name);
      price = (TextView) rootView.findViewById(R.id.price);
      signLayout = rootView.findViewById(R.id.icon_sign_layout);
      compensationIcon = (ImageView) rootView.findViewById(R.id.icon_0);
      rebateIconView = (ImageView) rootView.findViewById(R.id.icon_1);
      officerIconView = (ImageView) rootView.findViewById(R.id.icon_2);
    }

    public void bind(final FieldListModel model, int position) {
      int fieldNameMarginRight = 0;
      // Rows are recycled, so every sign icon is hidden first and turned back on only by the
      // current model; otherwise a previous row's signs would remain.
      signLayout.setVisibility(View.GONE);
      compensationIcon.setVisibility(View.GONE);
      rebateIconView.setVisibility(View.GONE);
      officerIconView.setVisibility(View.GONE);
      Double salePrice = model.salePrice;
      if(model.isSponsored){
        salePrice = model.sponsorPrice;
      }
      // Any messageType other than 1 shows the message text in the price slot, all sign icons stay
      // hidden and the name gets no indent.
      if(model.messageType != 1){
        price.setText(model.message);
      }else{
        // A null, zero or negative price yields empty text, so salePrice 0 shows only the rebate
        // suffix, if there is one.
        CharSequence priceText = (salePrice != null && !(salePrice <= 0)) ? PriceFormatter.formatPriceWithSuffix(salePrice, false, false) : "";
        if (model.compensation) {
          signLayout.setVisibility(View.VISIBLE);
          compensationIcon.setVisibility(View.VISIBLE);
          // The listener is set only when compensation is true; on recycled rows without
          // compensation the icon is GONE, so an earlier listener cannot fire.
          compensationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showCompensationRule(model.compensationDesc);
            }
          });
        }
        String rebateText = "";
        if(model.cashRebate > 0){
          signLayout.setVisibility(View.VISIBLE);
          rebateIconView.setVisibility(View.VISIBLE);
          rebateIconView.setImageDrawable(rebateIcon);
          rebateText = "" + PriceFormatter.formatNumber(Double.valueOf(model.cashRebate));
          // The name indent is the sum of the rebate and direct icons' intrinsic widths, and the
          // compensation icon adds nothing; e.g. 30px and 40px icons give 70.
          fieldNameMarginRight = rebateIcon.getIntrinsicWidth();
        }
        price.setText(concatPrices(priceText, rebateText));
        if(model.isDirect){
          signLayout.setVisibility(View.VISIBLE);
          officerIconView.setVisibility(View.VISIBLE);
          officerIconView.setImageDrawable(officerIcon);
          fieldNameMarginRight += officerIcon.getIntrinsicWidth();
          LogUtil.d("fieldNameMarginRight--------------"+ fieldNameMarginRight);
        }
      }

      if (!TextUtils.isEmpty(model.imagePath)) {
        ImageLoader.getInstance().displayImage(model.imagePath, icon, imageOptions, ImageLoaderUtil.createListener(true, 0, 0, 0, 0.0f));
      } else {
        // Clears a recycled row's old image when this course has no path.
        icon.setImageDrawable(null);
      }

      setTextWithIndent(name, model.name, fieldNameMarginRight);
    }

    /**
     * 展示优价必赔规则;
     * 
     * @param description
     */
    private void showCompensationRule(String description) {
      // Requires the adapter's context to be a CtripBaseActivity, since any other context makes
      // the cast throw.
      ExpensiveWillCompensateRuleFragment fragment = new ExpensiveWillCompensateRuleFragment();
      Bundle args = new Bundle();
      args.putString("KEY_DESCRIBLE", description);
      fragment.setArguments(args);
      FragmentHelper.replaceInContent(((CtripBaseActivity) getContext()).getSupportFragmentManager(), fragment, fragment.getTagName());
    }

    /**
     * 拼接价格和返现文本, 返现部分缩小为一半;
     */
    private CharSequence concatPrices(CharSequence part1, CharSequence part2) {
      // The span runs from the end of part1 to the end of the builder, so only part2 shrinks. E.g.
      // a part1 of length 4 and a part2 of "20" give a half-size span over characters 4 to 6; an
      // empty part2 gets no span.
      SpannableStringBuilder builder = new SpannableStringBuilder();
      builder.append(part1).append(part2);

      if (!"".equals(part2)) {
        builder.setSpan(new RelativeSizeSpan(0.5f), part1.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      return builder;

    }

    /**
     * INVISIBLE rather than GONE keeps the view's space, so neighbouring views do not shift when
     * the text is empty.
     */
    protected void setTextOrHide(TextView textView, CharSequence text) {
      if (TextUtils.isEmpty(text)) {
        textView.setVisibility(View.INVISIBLE);
      } else {
        textView.setVisibility(View.VISIBLE);
      }
      textView.setText(text);
    }

    /**
     * Sets the text only; this implementation accepts the indent argument but does not read it.
     */
    protected void setTextWithIndent(TextView nameVIew, CharSequence text, int indent) {
      nameVIew.setText(text);
    }

  }

  public class FieldDetailHolder extends FieldBaseHolder {
    /**
     * These fields have no initializers because initViews runs from the base constructor before
     * field initializers would; adding one would overwrite the views already assigned.
     */
    protected TextView distance;
    protected TextView city;
    protected TextView holesInfo;
    protected TextView featureInfo;
    protected TextView oldPrice;
    protected RatingBar ratingBar;
    protected TextView cashRebate;

    public FieldDetailHolder(View itemView) {
      super(itemView);
    }

    @Override
    protected void initViews(View rootView) {
      super.initViews(rootView);
      oldPrice = (TextView) rootView.findViewById(R.id.old_price);
      distance = (TextView) rootView.findViewById(R.id.distance);
      city = (TextView) rootView.findViewById(R.id.city);
      holesInfo = (TextView) rootView.findViewById(R.id.holes_info);
      cashRebate = (TextView) rootView.findViewById(R.id.cashRebate);
      featureInfo = (TextView) rootView.findViewById(R.id.feature_info);
      
    }

    @Override
    public void bind(final FieldListModel model, int position) {
      super.bind(model, position);
      // With showDistance off the view stays INVISIBLE and keeps its space; with it on, empty
      // formatted text also hides it.
      if (showDistance) {
        setTextOrHide(distance, GeoUtil.formatDistance(model.distance));
      }else{
        distance.setVisibility(View.INVISIBLE);
      }
      bindDetails(model);
      city.setText(model.cityName);
      featureInfo.setText(model.highlight1);
    }

    protected void bindDetails(final FieldListModel model) {
      // Joins course type, fairway length and hole count with " | ", skipping an empty type and
      // non-positive numbers so no separator dangles. E.g. type "A", length 0 and 18 holes give "A
      // | 18"; if all three are missing the text is empty.
      StringBuilder builder = new StringBuilder();
      
      if(!TextUtils.isEmpty(model.courseType)){
        builder.append(model.courseType);
      }
      
      if (model.fairwayLength > 0) {
        if (builder.length() > 0) {
          builder.append(" | ");
        }
        builder.append(model.fairwayLength + "");
      }

      if (model.holeCount > 0) {
        if (builder.length() > 0) {
          builder.append(" | ");
        }
        builder.append(model.holeCount + "");
      }
      
      
      holesInfo.setText(builder);
    }

  }

}
