package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class AdViewController {
    private Listener listener;
    private WeakReference<Activity> activityRef;
    private H5AdView adView;

    public H5AdView getAdView(){
        return adView;
    }

    public AdViewController(Activity activity, AdData ad) {
        if(adView==null){
            activityRef = new WeakReference<>(activity);
            adView = new H5AdView(activity,ad);
            adView.setH5Listener(new H5AdView.H5Listener() {
                @Override
                public void onReward() {
                    AdViewController.this.onReward();
                }

                @Override
                public void onShown() {
                    AdViewController.this.onShown();
                }

                @Override
                public void onClose() {
                    AdViewController.this.remove();
                }
            });
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void recycle(){
        remove();
        adView.h5Listener = null;
        adView = null;
        listener = null;
    }

    public void pause(){
        if(adView!=null){
            adView.startCountdown();
        }
    }

    public void show(){
        if(adView!=null) {
            if (adView.getParent() == null) {
                if (activityRef != null && activityRef.get() != null) {
                    ViewGroup.LayoutParams h5AdLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    activityRef.get().addContentView(adView, h5AdLp);
                }
            }
            adView.setVisibility(View.VISIBLE);
            adView.onShow();
            adView.start();
        }
    }

    public void hide(){
        if(adView!=null) {
            adView.setVisibility(View.INVISIBLE);
            adView.stop();
        }
    }

    private void remove(){
        if(adView!=null) {
            try{
                if(adView.getParent()!=null){
                    ((ViewGroup)adView.getParent()).removeView(adView);
                }
                adView.stop();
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
