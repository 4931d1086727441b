/*
 * These tests drive the news and notice lists, a notice's detail page and its attachment download,
 * and the Messages tab of the main screen. Each test builds activities with
 * Robolectric.buildActivity and passes the Intent that one screen started into the next screen. In
 * this way a user's path is followed one activity at a time. The helpers count, row and rowText
 * read list contents from the adapter and from view holders that have been laid out. The @Before
 * step places the public Downloads directory under external storage, and the download tests read
 * their saved files back from there.
 */
package com.seldalix.bgt;

import static com.seldalix.bgt.Jobs.click;
import static com.seldalix.bgt.Jobs.waitFor;
import static com.seldalix.bgt.Jobs.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.seldalix.bgt.ui.home.NewsAndNoticeActivity;
import com.seldalix.bgt.ui.user.NewsBrowserActivity;
import com.seldalix.bgt.ui.user.NewsBrowserFileListActivity;
import com.seldalix.bgt.ui.user.WebViewMessageActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** News and notices (paged lists, detail, attachments and their download) and the Messages tab. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /** Downloads inside the external storage, as on a device (the FileProvider shares that). */
    @Before
    public void publicDirectoriesOnExternalStorage() {
        // Once this root is set,
        // Environment.getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS) resolves under
        // external storage. The download tests build their expected paths from that same call, so
        // the paths they check and the paths the app writes to agree.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    @Test
    public void newsAndNoticesArePagedToTheEndWithoutDrafts() {
        // setup() takes the activity through create, start and resume, so its first page requests
        // are already sent when the waits begin.
        NewsAndNoticeActivity screen = Robolectric.buildActivity(NewsAndNoticeActivity.class).setup().get();
        XRecyclerView notices = screen.findViewById(R.id.recycler_notice);
        XRecyclerView news = screen.findViewById(R.id.recycler_news);
        // 6 notices and 13 news on the backend, one draft (status 0) in each
        waitFor("first pages", () -> count(notices) == 5 && count(news) == 10);
        assertEquals("进出闸预约系统升级公告", rowText(notices, 0, R.id.tv_title));
        // The notice tab is the one shown first; the news list exists but is hidden until its tab
        // is clicked.
        assertEquals(View.VISIBLE, notices.getVisibility());
        assertEquals(View.GONE, news.getVisibility());

        click(screen, R.id.tv_news);
        assertEquals(View.VISIBLE, news.getVisibility());
        assertEquals(View.GONE, notices.getVisibility());
        // This asks for the second news page. The two remaining items bring the count to 12, and
        // because the page is short the list marks itself as having no more.
        news.loadMore();
        waitFor("second news page", () -> count(news) == 12 && news.isNoMore());
        assertEquals("到底了", news.getFootViewText());
        // Position 11 is the last of the 12 news items, so this checks the tail of the second
        // page.
        assertEquals("钦州港举办集卡司机技能比赛", rowText(news, 11, R.id.tv_title));

        // Every notice arrived on the first page, so loading more adds nothing and only switches
        // the list into its no-more state. The count stays at 5.
        notices.loadMore();
        waitFor("end of notices", notices::isNoMore);
        assertEquals(5, count(notices));

        // A refresh clears the no-more flag immediately, before its reply arrives. It also refills
        // the list from page 1, so the count returns to 10 instead of growing to 22.
        news.refresh();
        assertFalse(news.isNoMore());
        waitFor("news from page 1 again", () -> count(news) == 10);
        // After the refresh, paging must reach the same end again, which shows that the page
        // counter was reset.
        news.loadMore();
        waitFor("second news page again", () -> count(news) == 12 && news.isNoMore());

        // Switching back to notices hides the news list again.
        click(screen, R.id.tv_notice);
        assertEquals(View.VISIBLE, notices.getVisibility());
        assertEquals(View.GONE, news.getVisibility());
    }

    @Test
    public void aSecondScrollToTheEndWhileAPageLoadsAddsItOnce() {
        NewsAndNoticeActivity screen = Robolectric.buildActivity(NewsAndNoticeActivity.class).setup().get();
        XRecyclerView news = screen.findViewById(R.id.recycler_news);
        waitFor("first page", () -> count(news) == 10);
        news.loadMore();
        // The second call arrives while the first page request is still in flight. The list must
        // end with 12 rows, not 14.
        news.loadMore();
        waitFor("second page", () -> count(news) == 12 && news.isNoMore());
        // After the count reaches 12, the test waits a further 300 ms. A duplicate page that
        // arrived late would have time to land before the count is checked again.
        Jobs.waitMillis(300);
        assertEquals(12, count(news));
    }

    @Test
    public void noticeOpensWithItsAttachmentDownloadedAndOpened() throws Exception {
        NewsAndNoticeActivity screen = Robolectric.buildActivity(NewsAndNoticeActivity.class).setup().get();
        XRecyclerView notices = screen.findViewById(R.id.recycler_notice);
        waitFor("notices", () -> count(notices) == 5);
        // Row 1 is the notice with an attachment. Its click must start the detail screen with the
        // title in "key" and the notice id in "key1".
        row(notices, 1).performClick();
        Intent open = waitForStart(NewsBrowserActivity.class);
        assertEquals("公告详情", open.getStringExtra("key"));
        assertEquals("N101", open.getStringExtra("key1"));

        NewsBrowserActivity detail = Robolectric.buildActivity(NewsBrowserActivity.class, open).setup().get();
        ViewGroup content = detail.findViewById(R.id.ll_content);
        // The detail screen adds a WebView as the first child of ll_content and loads into it the
        // URL passed in the "url" extra.
        assertEquals(open.getStringExtra("url"), shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        View download = detail.findViewById(R.id.btn_xz);
        // The test waits until the download button becomes visible, then taps it. The tap must
        // start the file list screen.
        waitFor("download button", () -> download.getVisibility() == View.VISIBLE);
        click(detail, R.id.btn_xz);
        Intent list = waitForStart(NewsBrowserFileListActivity.class);

        NewsBrowserFileListActivity files = Robolectric.buildActivity(NewsBrowserFileListActivity.class, list).setup().get();
        RecyclerView rows = files.findViewById(R.id.recycler_notice);
        assertEquals(1, count(rows));
        assertEquals("五一闸口作业安排.txt", rowText(rows, 0, R.id.textview1));
        // Tapping a file row opens a dialog. Its tv_update_update view is the download action and
        // also shows the download status.
        row(rows, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_update_update).performClick();
        // The one-element array carries the started Intent out of the lambda, because a lambda
        // cannot assign to a local variable.
        Intent[] started = new Intent[1];
        waitFor("file opened", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent view = started[0];
        // The saved file is offered for viewing with ACTION_VIEW and a MIME type that matches its
        // .txt name.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The attachment is saved in the Downloads directory under its listed file name. Its bytes
        // are decoded as UTF-8 so they can be compared with the text the server sends.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "五一闸口作业安排.txt");
        assertEquals("五一假期闸口作业安排\n5月1日-5月5日：北集司闸口全天24小时作业。\n",
                new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertFalse(dialog.isShowing());

        // the bottom tabs close the page and hand back the tab's index
        ((ViewGroup) detail.findViewById(R.id.bottom_view)).getChildAt(2).performClick();
        // Tapping the third bottom tab finishes the detail page with RESULT_OK and puts the tab
        // index 2 in "key".
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(2, shadowOf(detail).getResultIntent().getIntExtra("key", -1));
    }

    @Test
    public void attachmentsThatCannotBeSavedShowFailed() {
        // The "/api" suffix is removed from the base host so that the attachment URLs below point
        // at the server's file paths.
        String base = System.getProperty("bgt.basehost").replace("/api", "");
        String failed = RuntimeEnvironment.getApplication().getString(R.string.update_status_failed);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // A name containing "../" would be written outside Downloads. The status shows the failed
        // label right after the click, so it is asserted without waiting.
        TextView status = startDownload("[{\"fileName\":\"../escaped.txt\",\"fileUrl\":\"" + base
                + "/files/notice/n101-plan.txt\"}]");
        assertEquals(failed, status.getText().toString());
        // One second of main-looper time passes, so any delayed write would already have happened.
        // Then the parent of Downloads is checked, which is where "../escaped.txt" would land.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(new File(downloads.getParentFile(), "escaped.txt").exists());

        // The server has no file at this URL, so the failure comes back asynchronously and has to
        // be waited for. Afterwards no partial file may remain in Downloads.
        status = startDownload("[{\"fileName\":\"gone.txt\",\"fileUrl\":\"" + base + "/files/notice/gone.txt\"}]");
        TextView shown = status;
        waitFor("failed download", () -> failed.equals(shown.getText().toString()));
        assertFalse(new File(downloads, "gone.txt").exists());
    }

    @Test
    public void attachmentDialogClosesWithoutStoragePermission() {
        // The real SDK_INT is saved here so that the finally block can put it back.
        int sdk = Build.VERSION.SDK_INT;
        // Before Android 13 the dialog asks for storage, which this user has not granted.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            // The file URL is never fetched, because the dialog is closed without starting the
            // download.
            Intent intent = new Intent().putExtra("key", "[{\"fileName\":\"a.txt\",\"fileUrl\":\"http://127.0.0.1/a.txt\"}]");
            NewsBrowserFileListActivity files = Robolectric.buildActivity(NewsBrowserFileListActivity.class, intent).setup().get();
            row(files.findViewById(R.id.recycler_notice), 0).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(dialog.findViewById(R.id.tv_update_close));
            assertFalse(dialog.isShowing());
        } finally {
            // SDK_INT is restored even if an assertion fails, so the lowered value cannot affect
            // code that runs after this test.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void fileListWithoutFilesCloses() {
        // The activity is started with no "key" extra. It must show a toast and finish at once.
        NewsBrowserFileListActivity files = Robolectric.buildActivity(NewsBrowserFileListActivity.class).setup().get();
        assertEquals("无下载目录", ShadowToast.getTextOfLatestToast());
        assertTrue(files.isFinishing());
    }

    @Test
    public void messagesTabListsTheUsersMessagesAndOpensOne() {
        // register returns the new user's phone number, and login returns the Intent that starts
        // MainActivity for that user.
        Intent main = Jobs.login(Jobs.register("abc12345"), "abc12345");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_view)).getChildAt(1).performClick();
        XRecyclerView messages = home.findViewById(R.id.recyclerView);
        // A newly registered user has three messages. The registration message comes first.
        waitFor("messages", () -> count(messages) == 3);
        assertEquals("注册成功", rowText(messages, 0, R.id.tv_title));
        assertEquals("系统维护通知", rowText(messages, 1, R.id.tv_title));

        row(messages, 0).performClick();
        // Idling the main looper lets the row click's work run, so that the activity start is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(WebViewMessageActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(100, opened.requestCode);
        assertEquals("注册成功", opened.intent.getStringExtra("key"));
        // The message body is passed as an inline data:text/html URL, not as a server address.
        assertTrue(opened.intent.getStringExtra("url").startsWith("data:text/html"));

        WebViewMessageActivity page = Robolectric.buildActivity(WebViewMessageActivity.class, opened.intent).setup().get();
        ((ViewGroup) page.findViewById(R.id.bottom_view)).getChildAt(2).performClick();
        shadowOf(home).receiveResult(opened.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.cv_content_view)).getCurrentItem());
    }

    /** Opens the file list with these files, taps the first and its download button; returns the status view. */
    private static TextView startDownload(String filesJson) {
        // This is the same "key" extra the detail screen passes. It holds a JSON array of fileName
        // and fileUrl pairs.
        Intent intent = new Intent().putExtra("key", filesJson);
        NewsBrowserFileListActivity files = Robolectric.buildActivity(NewsBrowserFileListActivity.class, intent)
                .setup().get();
        row(files.findViewById(R.id.recycler_notice), 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView status = dialog.findViewById(R.id.tv_update_update);
        // The status view is returned right after the click. Callers can then check a failure that
        // is set at once, or wait for one that arrives later.
        status.performClick();
        return status;
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as 0, so waitFor conditions can be checked before any
        // data has loaded.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out.
        // Measuring at 1080×20000 and laying the list out first places enough rows for the
        // positions these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // The row is laid out through row, and the text of its child view with the given id is
        // read through Jobs.text.
        return Jobs.text(row(list, position), id);
    }
}
