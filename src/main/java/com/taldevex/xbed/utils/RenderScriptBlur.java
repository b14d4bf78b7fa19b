package com.taldevex.xbed.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.taldevex.xbed.utils.image.blur.FastBlur;

public class RenderScriptBlur {

    /**
     * Needs API 17. On success the passed bitmap itself is overwritten. The fallback result comes
     * from FastBlur, so callers must use the return value.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius){
        RenderScript rs = null;
        try {
            // Instantiate a new Renderscript
            rs = RenderScript.create(context);

            // Create an Intrinsic Blur Script using the Renderscript
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            // Create the in/out Allocations from the bitmap
            Allocation allIn = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation allOut = Allocation.createTyped(rs, allIn.getType());

            // Set the radius of the blur
            blurScript.setRadius(radius);

            // Perform the Renderscript
            blurScript.setInput(allIn);
            blurScript.forEach(allOut);

            // Copy the result back into the input bitmap
            allOut.copyTo(bitmap);

            // After finishing everything, we destroy the Renderscript.
            rs.destroy();

        }catch (RSRuntimeException e){
            if (rs != null) {
                rs.destroy();
            }
            // Fall back to a software blur
            bitmap = FastBlur.blur(bitmap,radius,true);
        }

        return bitmap;
    }

}
