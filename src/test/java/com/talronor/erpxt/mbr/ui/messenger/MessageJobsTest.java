/*
 * Runs the messenger screens against the server. threadWithAPickedPng signs in, posts an office
 * message, opens that thread from the list and picks a PNG through the attachment menu, keeping
 * the thread id in the id field for the later checks. The reply tests send text and read the
 * thread back through the session's messenger API. A further test saves a company NIP, then
 * creates a thread from the list's add button and its first message.
 */
package com.talronor.erpxt.mbr.ui.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talronor.erpxt.base.model.MessageThread;
import com.talronor.erpxt.mbr.ui.messenger.messages.MbrMessagesActivity;
import com.talronor.erpxt.mbr.ui.messenger.threads.MbrNewThreadActivity;
import com.talronor.erpxt.mbr.ui.messenger.threads.MbrThreadListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.activity.BaseApplication;
import res.R;
import standin.JobTest;

/** Message threads with the accounting office: list, read, reply with an attachment, new thread. */
public class MessageJobsTest extends JobTest {
    /**
     * JUnit deletes this folder after each test, so the written PNG files do not outlive it.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reads the thread from the server on each call, so waits on it see messages sent after the
     * screen opened.
     */
    private static MessageThread thread(String id) {
        return sync(BaseApplication.getSessionState().getMessengerApi().getThread(id));
    }

    /** Types the text into the message bar and sends it. */
    private static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.message_input)).setText(text);
        // The tap on the view with id emoji_button is what sends the typed text.
        tap(a.findViewById(R.id.emoji_button));
    }

    /**
     * Set by threadWithAPickedPng to the posted office message's id; thread(id) calls depend on it
     * being set first.
     */
    private String id;

    /** Signs in, opens the office's thread from the list and picks a PNG as the reply's attachment. */
    private MbrMessagesActivity threadWithAPickedPng(String email) throws Exception {
        signIn(email);
        id = String.valueOf(server.postOfficeMessage(email, null, "VAT for November", "Please send the invoices."));
        MbrThreadListActivity list = Robolectric.buildActivity(MbrThreadListActivity.class,
                new Intent().putExtra("ID", 1)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list must hold more than one item and have more than one row laid out; the last row
        // is then clicked as the office thread.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1 && rows.getChildCount() > 1);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        // The list opens the thread for a result, so the intent is taken from the for-result
        // queue.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(MbrMessagesActivity.class.getName(), open.getComponent().getClassName());

        MbrMessagesActivity messages = Robolectric.buildActivity(MbrMessagesActivity.class, open).setup().get();
        RecyclerView shown = messages.findViewById(R.id.recycler_view);
        await(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() > 1);

        // the document picker hands back a PNG file
        File png = folder.newFile("scan.png");
        // A real 40 by 40 PNG is written so the picked URI points at readable image data.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        // The mapping lets the file's png extension resolve to the image/png type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(messages.findViewById(R.id.attach_button));
        shadowOf(Looper.getMainLooper()).idle();
        // the app's attachment menu: camera, picture, document
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(app.resources4.StringIds.getRecyclerView());
        // The dialog's RecyclerView creates its rows only once measured and laid out; without
        // this, getChildAt(2), the document option, would return null.
        options.measure(0, 0);
        options.layout(0, 0, 480, 800);
        options.getChildAt(2).performClick();
        ShadowActivity shadow = shadowOf(messages);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // receiveResult delivers the file URI to the messages screen as the picker's OK result.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return messages;
    }

    @Test
    public void threadListOpensThreadAndRepliesWithAttachment() throws Exception {
        MbrMessagesActivity messages = threadWithAPickedPng("messages@example.com");
        send(messages, "Attached.");
        // Two messages means the office message plus the reply, so index 1 is the reply.
        await(() -> thread(id).Messages.size() == 2);
        assertEquals("Attached.", thread(id).Messages.get(1).Content);
        assertNotNull(thread(id).Messages.get(1).Attachment);
    }

    @Test
    public void attachmentRemovedWhileItUploadsStillGoesWithTheShownReply() throws Exception {
        MbrMessagesActivity messages = threadWithAPickedPng("messages-removed@example.com");
        RecyclerView shown = messages.findViewById(R.id.recycler_view);
        // The item count before sending tells when the reply appears on screen.
        int before = shown.getAdapter().getItemCount();
        send(messages, "Attached.");
        // the pending attachment's remove button, tapped before the upload answers
        java.util.List<app.message.FileInfo> pending = org.robolectric.util.ReflectionHelpers.getField(messages, "attachments");
        // Calls the pending attachment's remove listener as a tap on its remove button would.
        pending.get(0).getClickListener().onClick(null);
        // Waits until the server holds the reply and the screen shows more items than before; the
        // stored reply must still carry the attachment.
        await(() -> thread(id).Messages.size() == 2 && shown.getAdapter().getItemCount() > before);
        assertNotNull(thread(id).Messages.get(1).Attachment);
    }

    @Test
    public void threadListsAddButtonStartsANewThreadCreatedByTheFirstMessage() throws Exception {
        signIn("new-thread@example.com");
        call("PUT", "api2/config/validateandsaveconfiguration", "{\"CompanyInfo\":{\"Name\":\"Talks Sp. z o.o.\",\"Nip\":\"5260250274\"}}");
        reloadAll(Activity.class); // the company's NIP lets the list add
        MbrThreadListActivity list = Robolectric.buildActivity(MbrThreadListActivity.class).setup().get();
        android.view.View add = list.findViewById(R.id.fab);
        await(add::isShown);
        tap(add);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(MbrNewThreadActivity.class.getName(), open.getComponent().getClassName());
        MbrNewThreadActivity subject = Robolectric.buildActivity(MbrNewThreadActivity.class, open).setup().get();
        // The subject is typed through the screen's viewBinding field and submitted with its
        // button.
        subject.viewBinding.editText.setText("Question about ZUS");
        tap(subject.viewBinding.submitButton);
        Intent next = shadowOf(subject).getNextStartedActivity();
        MbrMessagesActivity messages = Robolectric.buildActivity(MbrMessagesActivity.class, next).setup().get();
        send(messages, "When is it due?");
        // The thread count on the server reaching one shows the new thread exists once the first
        // message is sent.
        await(() -> sync(BaseApplication.getSessionState().getMessengerApi().getThreadsCount()).ThreadsCount == 1);
    }
}
