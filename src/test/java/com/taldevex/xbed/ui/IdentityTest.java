/*
 * A newly signed-in user starts the face check up to the camera screen, then sends both sides of
 * the ID card and sees the review state. The helpers come from StayServicesTest; pick wraps the
 * round trip through the image selector that the ID screen uses for each side. Photos are added
 * with photo just before each pick, so the selector has a fresh picture to choose.
 */
package com.taldevex.xbed.ui;

import static com.taldevex.xbed.ui.StayServicesTest.await;
import static com.taldevex.xbed.ui.StayServicesTest.idle;
import static com.taldevex.xbed.ui.StayServicesTest.next;
import static com.taldevex.xbed.ui.StayServicesTest.open;
import static com.taldevex.xbed.ui.StayServicesTest.photo;
import static com.taldevex.xbed.ui.StayServicesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.TestBackend;
import com.taldevex.xbed.component.MyEditText;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvanix.activity.CameraActivity1;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A new user sends both sides of the ID card for review, and starts the face check. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void sendTheIdCardPhotosForReviewAndStartTheFaceCheck() throws Exception {
        // A user who has not been verified yet, so the status starts as unverified.
        TestBackend.login("13700000003");
        IDAuthenticationMainActivity main = Robolectric.buildActivity(IDAuthenticationMainActivity.class).setup().get();
        assertEquals(main.getString(R.string.unverified), text(main, R.id.tv_ID_authentication_status));

        tap(main, R.id.view_face_identification);
        FaceIdentificationActivity face = open(next(main));
        ((MyEditText) face.findViewById(R.id.edtTxt_name)).setText("赵六");
        ((MyEditText) face.findViewById(R.id.edtTxt_id_number)).setText("110101199001011237");
        tap(face, R.id.btn_next_step);
        FaceIdentificationExampleActivity example = open(next(face));
        tap(example, R.id.btn_take_photo);
        // The camera intent carries the name and ID number typed on the first face screen.
        Intent camera = next(example);
        assertEquals("110101199001011237", camera.getStringExtra("extra_id_no"));
        assertEquals("赵六", camera.getStringExtra("extra_user_name"));
        // This host has no camera: the face screen says so and closes.
        CameraActivity1 shot = Robolectric.buildActivity(CameraActivity1.class, camera).create().get();
        assertTrue(shot.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您没有开启手机摄像头"));

        tap(main, R.id.view_ID_authentication);
        IDAuthenticationActivity id = open(next(main));
        photo("front.png", Color.RED);
        pick(id, R.id.iv_add_front);
        photo("back.png", Color.BLUE);
        pick(id, R.id.iv_add_back);
        // Save becomes enabled once both sides have a picture.
        assertTrue(id.findViewById(R.id.btn_save).isEnabled());
        tap(id, R.id.btn_save);
        // The state text changes only after the server accepts the upload, so it is polled.
        await(() -> "待审核".contentEquals(((TextView) id.findViewById(R.id.tv_pass_state)).getText()) ? true : null);
        assertEquals("照片已提交，等待人工审核", text(id, R.id.tv_reson));

        // 联系客服 offers to call the service line
        tap(id, R.id.tv_service_phones);
        assertNotNull(id.getFragmentManager().findFragmentByTag("dialog_dial_phone"));
    }

    /** Picks the newest picture in the image selector the ID screen opens from this view. */
    private static void pick(Activity id, int view) throws Exception {
        // Opens the selector from the given add view; the selector only records a result and does
        // not return it by itself.
        tap(id, view);
        Intent pick = next(id);
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        ImageSelectorActivity selector = open(pick);
        RecyclerView pictures = (RecyclerView) selector.findViewById(R.id.rv_pictures);
        // The picture at adapter position 1 is clicked, and the click finishes the selector with
        // its result.
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(selector.isFinishing());
        // The selector's result is handed back to the ID screen by hand, then the looper is
        // drained so the screen can show the picture.
        shadowOf(id).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
