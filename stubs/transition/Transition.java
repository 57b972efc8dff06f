// Stand-in for the relocated image loader's transition (an outside library): puts a loaded value on
// a view, through the view's adapter.
package transition;

import android.graphics.drawable.Drawable;

public interface Transition<R> {
    boolean transition(R current, ViewAdapter adapter);

    interface ViewAdapter {
        Drawable getCurrentDrawable();

        void setDrawable(Drawable drawable);
    }
}
