// Stand-in for android-gif-drawable's GifImageView: its GIF decoder is native Android code that
// cannot load on the host JVM, so this is a plain ImageView that shows the image's first frame.
package pl.droidsonroids.gif;

import android.content.Context;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }
}
