/*
 * Owns one H5RewardView built from an AdData's url, type and countdownSeconds, and turns its
 * events into Listener callbacks. show attaches the view to the activity's content on first use,
 * makes it visible, reports it as shown and resets the reward. hide and the H5 close and claim
 * events stop the countdown, and close and claim also detach the view and send onClosed. The
 * activity is held through a WeakReference. After recycle the controller no longer reacts to show,
 * hide or pause.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import evvalix.H5Config;
import evvalix.H5RewardView;

public class AdViewController {
    private Listener listener;
    private WeakReference<Activity> activityRef;
    private H5RewardView adView;

    public H5RewardView getAdView(){
        return adView;
    }

    public AdViewController(Activity activity, AdData ad) {
        if(adView==null){
            activityRef = new WeakReference<>(activity);
            adView = new H5RewardView(activity, new H5Config(ad.url, ad.type, ad.countdownSeconds));
            adView.setH5Listener(new H5RewardView.H5Listener() {
                @Override
                public void onReward() {
                    // Forwards to the private onReward so a missing listener is tolerated.
                    AdViewController.this.onReward();
                }

                @Override
                public void onClose() {
                    // Closing and claiming the reward both detach the view and report onClosed.
                    AdViewController.this.remove();
                }

                @Override
                public void onClaimReward() {
                    AdViewController.this.remove();
                }
            });
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void recycle(){
        // remove runs before the listener is cleared, so onClosed still reaches it during recycle.
        remove();
        if (adView != null) adView.setH5Listener(null);
        adView = null;
        listener = null;
    }

    public void pause(){
        if(adView!=null){
            // Starts the H5 view's countdown.
            adView.startCountdown();
        }
    }

    public void show(){
        if(adView!=null) {
            // The view is added only when it has no parent, so repeated show calls do not add it
            // twice.
            if (adView.getParent() == null) {
                if (activityRef != null && activityRef.get() != null) {
                    ViewGroup.LayoutParams h5AdLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    activityRef.get().addContentView(adView, h5AdLp);
                }
            }
            adView.setVisibility(View.VISIBLE);
            // onShown and resetReward run even when the activity has been collected and the view
            // could not be attached.
            onShown();
            adView.resetReward();
        }
    }

    public void hide(){
        if(adView!=null) {
            // The view stays attached and only becomes invisible, so a later show does not add it
            // again.
            adView.setVisibility(View.INVISIBLE);
            adView.cancelCountdown();
        }
    }

    private void remove(){
        if(adView!=null) {
            try{
                if(adView.getParent()!=null){
                    ((ViewGroup)adView.getParent()).removeView(adView);
                }
                adView.cancelCountdown();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(listener!=null){
            listener.onClosed();
        }
    }

    private void onReward(){
        if(listener!=null){
            listener.onReward();
        }
    }

    private void onShown(){
        if(listener!=null){
            listener.onShown();
        }
    }

    public interface Listener{
        void onClosed();

        void onShown();

        void onReward();
    }
}
