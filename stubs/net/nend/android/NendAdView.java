// Stand-in for nend's ad banner: loadAd() shows a solid 320x50 dp placeholder, no ad.
package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NendAdView extends View {

    /**
     * The spot id and API key are ignored here.
     */
    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
    }

    public void loadAd() {
        setBackgroundColor(Color.rgb(255, 152, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (320 * density), (int) (50 * density));
    }
}
