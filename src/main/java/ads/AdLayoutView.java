/*
 * Builds an ad view in code from an AdData: a full-size image loaded with Glide, with an optional
 * one-line black title laid over its bottom edge. All building happens in the four-argument
 * constructor, and the given width and height only pick the centering rule and the title offset.
 */
package ads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.glide.Glide;

import strings.StringDecoder;

public class AdLayoutView extends RelativeLayout {

    private AdData adData;
    private int width;
    private int height;

    /**
     * Leaves the view empty, since buildLayout runs only from the four-argument constructor.
     */
    public AdLayoutView(Context context) {
        super(context);
    }

    public AdLayoutView(Context context, AdData adData, int width, int height) {
        super(context);
        this.adData = adData;
        this.width = width;
        this.height = height;
        buildLayout(context);
    }

    private void buildLayout(Context context){
        // A null AdData leaves an empty layout with no image and no title.
        if(adData==null){
            return;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        // Landscape sizes center horizontally, portrait sizes center vertically and square sizes
        // center both ways.
        if (width>height) {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }else if(width<height){
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
        }else{
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        ImageView iconImageView  = new ImageView(context);
        // The generated id lets the title's ALIGN_BOTTOM rule refer to the image.
        iconImageView.setId(View.generateViewId());
        if(!TextUtils.isEmpty(adData.imageUrl)) {
            Glide.with(context).load(adData.imageUrl).into(iconImageView);
        }
        // The image view is added even when imageUrl is empty, so the layout keeps the same shape.
        addView(iconImageView,lp);

        if(!TextUtils.isEmpty(adData.title)) {

            RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            tlp.addRule(RelativeLayout.ALIGN_BOTTOM,iconImageView.getId());
            tlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (width<height) {
                // In portrait the title rises by half the extra height, so 300 by 500 gives a
                // bottom margin of (500 - 300) / 2 = 100.
                tlp.bottomMargin = (int) ((height - width) / 2);
            }
            TextView tv = new TextView(context);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.valueOf(StringDecoder.decode(new byte[]{}, "")));
            tv.setTextColor(Color.BLACK);
            tv.setText(adData.title);
            addView(tv,tlp);

        }
    }

}
