/*
 * Robolectric tests that drive the forum screens the way a user would, using the helpers in Forum,
 * and then check two things: what the screens show, and what reached the server routes' shared
 * lists ForumRoutes.questions and ForumRoutes.answers. Many tests first seed data by posting forms
 * directly, as another phone would, and only then open the forum as a given user id. Loading is
 * asynchronous, so tests poll conditions with Harness.waitFor, often advancing the main looper
 * inside the condition. Each test signs in with its own user id, and per-user counts rely on no
 * other post carrying that id.
 */
package in.evnerex.engineeringbuddy.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.discussion.DiscussionHome;
import in.evnerex.engineeringbuddy.discussion.MyQuestionAnswers;
import in.evnerex.engineeringbuddy.discussion.PostQuestion;
import in.evnerex.engineeringbuddy.discussion.Topics;
import in.evnerex.engineeringbuddy.discussion.UserProfile;
import in.evnerex.engineeringbuddy.util.RegistrationGooglePlus;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ForumRoutes;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    static String text(View row, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The answer the server holds with the given text, or null. */
    static Map<String, String> answer(String text) {
        // Holding the list's monitor stops this scan from interleaving with any other code that
        // synchronizes on ForumRoutes.answers while changing it.
        synchronized (ForumRoutes.answers) {
            for (Map<String, String> a : ForumRoutes.answers) {
                // Exact text match, and the first match wins; an entry without an "answer" key
                // would throw NullPointerException here.
                if (a.get("answer").equals(text)) return a;
            }
        }
        return null;
    }

    @Test
    public void questionsAreListedNewestFirstPageByPageAndByBranch() throws Exception {
        DiscussionHome forum = Forum.forum("u-forum-browse").get();
        ListView topics = Forum.questions(forum, DiscussionHome.NewDiscussionsFragment.class);
        int total = ForumRoutes.questions.size();
        // The first load shows a page of ten rows, newest first, so row 0 is the last question the
        // server holds; with 25 questions, row 0 is index 24.
        assertEquals(10, topics.getAdapter().getCount());
        assertEquals(ForumRoutes.questions.get(total - 1).get("que"), text(Forum.row(topics, 0), R.id.question));

        // Selecting row 9, the last of the first page, should fetch the next page. The wait asks
        // for 20 rows, or for every question if fewer exist. With 25 questions it waits for 20
        // rows, and row 10 must be index 25 - 11 = 14.
        topics.setSelection(9);
        Forum.rows(topics, Math.min(total, 20));
        assertEquals(ForumRoutes.questions.get(total - 11).get("que"), text(Forum.row(topics, 10), R.id.question));

        ((ViewPager) forum.findViewById(R.id.pager)).setCurrentItem(0, false);
        // Lets the pager switch settle before the branch page's list is read.
        Forum.pass(100);
        ListView branch = Forum.questions(forum, DiscussionHome.StreamDiscussionsFragment.class);
        for (int i = 0; i < branch.getAdapter().getCount(); i++) {
            // Page 0 holds the branch-filtered list, so every row's branch label must read
            // Computer.
            assertEquals("Computer", text(Forum.row(branch, i), R.id.branch));
        }
    }

    @Test
    public void answersArePostedAndOwnAnswersEdited() throws Exception {
        DiscussionHome forum = Forum.forum("u-forum-answer").get();
        View question = Forum.row(Forum.questions(forum, DiscussionHome.NewDiscussionsFragment.class), 0);
        // The row's qid view carries the question id that the stored answer must later point to.
        String qid = text(question, R.id.qid);
        question.findViewById(R.id.comment).performClick();
        final ViewGroup panel = forum.findViewById(R.id.commentsContainer);
        // The progress bar is looked up inside the sliding layout's second child; the answers
        // count as loaded once it is GONE.
        final View loading = ((ViewGroup) forum.findViewById(R.id.sliding_layout)).getChildAt(1).findViewById(R.id.progressBar);
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loading.getVisibility() == View.GONE;
            }
        });
        EditText answer = forum.findViewById(R.id.mycomment);
        // Text of only spaces counts as empty: a toast is shown and nothing is posted.
        answer.setText("   ");
        forum.findViewById(R.id.postComment).performClick();
        assertEquals("comment field empty", ShadowToast.getTextOfLatestToast());

        answer.setText("Start with the previous years' papers.");
        forum.findViewById(R.id.postComment).performClick();
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A newly posted answer is expected to appear as the last child of the comments
                // panel.
                return panel.getChildCount() > 0 && text(panel.getChildAt(panel.getChildCount() - 1), R.id.comment)
                        .equals("Start with the previous years' papers.");
            }
        });
        Map<String, String> posted = answer("Start with the previous years' papers.");
        assertEquals(qid, posted.get("qid"));
        // The server must record the poster's user id and the registered name alongside the
        // question id.
        assertEquals("u-forum-answer", posted.get("ruserid"));
        assertEquals("Test User", posted.get("name"));

        // Tapping one's own answer opens an edit dialog; saving it must keep the same answer id
        // (checked below) rather than add a second answer.
        panel.getChildAt(panel.getChildCount() - 1).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.name)).setText("Start with the last three years' papers.");
        edit.findViewById(R.id.add).performClick();
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer("Start with the last three years' papers.") != null;
            }
        });
        assertEquals(posted.get("id"), answer("Start with the last three years' papers.").get("id"));
    }

    @Test
    public void aQuestionIsPostedAndShownAtTheTop() throws Exception {
        ActivityController<DiscussionHome> forum = Forum.forum("u-forum-ask");
        // Waits for the list to fill before tapping the add button, so the later check at row 0
        // compares against a loaded list.
        Forum.questions(forum.get(), DiscussionHome.NewDiscussionsFragment.class);
        Forum.page(forum.get(), DiscussionHome.NewDiscussionsFragment.class).findViewById(R.id.fab_addQuestion).performClick();
        final PostQuestion post = Harness.follow(forum.get());
        EditText text = post.findViewById(R.id.myquestion);
        post.findViewById(R.id.postQ).performClick();
        // Posting with an empty question field only shows this toast and leaves the screen open.
        assertEquals("question field empty", ShadowToast.getTextOfLatestToast());

        Spinner branch = post.findViewById(R.id.stream);
        for (int i = 0; i < branch.getCount(); i++) {
            // Chooses the branch by its label; the server is expected to store it as the code
            // "it".
            if (branch.getItemAtPosition(i).equals("Information Technology")) branch.setSelection(i);
        }
        text.setText("Which IDE is allowed in the Java practical exam?");
        // Focus is set on the field before the tap, as it would be after a user typed there.
        shadowOf(post).setCurrentFocus(text);
        post.findViewById(R.id.postQ).performClick();
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The screen finishing marks that the post went through.
                return post.isFinishing();
            }
        });
        // The newest question is the last element of the server's list.
        Map<String, String> asked = ForumRoutes.questions.get(ForumRoutes.questions.size() - 1);
        assertEquals("Which IDE is allowed in the Java practical exam?", asked.get("que"));
        assertEquals("it", asked.get("stream"));
        assertEquals("u-forum-ask", asked.get("uploadid"));

        // The intent PostQuestion started is delivered to the existing forum through newIntent,
        // which must reload the list so the new question reaches row 0.
        forum.newIntent(shadowOf(post).getNextStartedActivity());
        final ListView topics = (ListView) Forum.page(forum.get(), DiscussionHome.NewDiscussionsFragment.class).findViewById(R.id.new_questions_lv);
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(Forum.row(topics, 0), R.id.question).equals("Which IDE is allowed in the Java practical exam?");
            }
        });
    }

    @Test // a question with a photo from the gallery
    public void aQuestionWithAPhotoIsUploaded() throws Exception {
        DiscussionHome forum = Forum.forum("u-forum-photo").get();
        Forum.page(forum, DiscussionHome.NewDiscussionsFragment.class).findViewById(R.id.fab_addQuestion).performClick();
        final PostQuestion post = Harness.follow(forum);
        post.findViewById(R.id.btnFromGallery).performClick();
        // The gallery request intent is kept so the result can be answered against that same
        // request.
        Intent gallery = shadowOf(post).getNextStartedActivity();
        // a picture in the phone's gallery
        ContentValues media = new ContentValues();
        media.put(MediaStore.Images.Media.DISPLAY_NAME, "circuit.png");
        media.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserts a media row into Robolectric's content resolver and reads back its DATA path. A
        // real PNG is copied to that path, so the app finds actual bytes behind the picked URI.
        Uri picked = post.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media);
        Cursor file = post.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        file.moveToFirst();
        Path path = Paths.get(file.getString(0));
        Files.createDirectories(path.getParent());
        Files.copy(Paths.get("stubs/server/data/images/picture.png"), path);
        file.close();
        // Hands the picked URI back as if the user had chosen that picture.
        shadowOf(post).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Forum.pass(100);
                // Each poll advances the looper; the camera button dropping below full alpha is
                // taken as the sign that the picture was accepted.
                return post.findViewById(R.id.btnClickImage).getAlpha() < 1f;
            }
        });

        EditText text = post.findViewById(R.id.myquestion);
        text.setText("Is this the right circuit for the half adder?");
        shadowOf(post).setCurrentFocus(text);
        post.findViewById(R.id.postQ).performClick();
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return post.isFinishing();
            }
        });
        Map<String, String> asked = ForumRoutes.questions.get(ForumRoutes.questions.size() - 1);
        assertEquals("Is this the right circuit for the half adder?", asked.get("que"));
        assertEquals("u-forum-photo", asked.get("uploadid"));
        // The stored image field is a URL, and reading it back non-empty shows the upload reached
        // the server.
        assertTrue(Forum.read(new URL(asked.get("image")).openStream()).length() > 0);
    }

    @Test
    public void myQuestionsAndMyAnswersAreListed() throws Exception {
        // Seeds one question by this user and an answer to someone's question before the forum
        // opens, so both My lists have something to load.
        Forum.post("ebjson/eb-php/forum/addquestion.php", "question", "Is the workshop journal to be hand-written?",
                "stream", "mech", "uid", "u-forum-mine", "myname", "Test User");
        // Index 0 is the oldest question in the server's list; its id is the one My Answers should
        // show.
        String other = ForumRoutes.questions.get(0).get("id");
        Forum.post("ebjson/eb-php/forum/addans.php", "ans", "Yes, trees carry the most marks.", "myname", "Test User",
                "ansid", other, "qkabaap", "x", "stream", "comps", "uid", "u-forum-mine");
        DiscussionHome forum = Forum.forum("u-forum-mine").get();

        forum.findViewById(R.id.myQuestions).performClick();
        MyQuestionAnswers mine = Harness.follow(forum);
        Forum.pass(500);
        ListView questions = Forum.questions(mine, MyQuestionAnswers.MyQuestionsFrag.class);
        ListView answered = Forum.questions(mine, MyQuestionAnswers.MyAnswersFrag.class);

        // Exactly one row each, because only one question and one answer carry this user id.
        assertEquals(1, questions.getAdapter().getCount());
        assertEquals("Is the workshop journal to be hand-written?", text(Forum.row(questions, 0), R.id.question));
        assertEquals(1, answered.getAdapter().getCount());
        assertEquals(other, text(Forum.row(answered, 0), R.id.qid));
    }

    // After a rotation Refresh reloads the restored pages and no forum opens over the screen; leaving opens it
    @Test
    public void myQuestionsStillRefreshAfterRotation() throws Exception {
        Forum.post("ebjson/eb-php/forum/addquestion.php", "question", "Which drawing sheets are due this week?",
                "stream", "mech", "uid", "u-forum-turn", "myname", "Test User");
        DiscussionHome forum = Forum.forum("u-forum-turn").get();
        forum.findViewById(R.id.myQuestions).performClick();
        // The activity is built through its own controller from the started intent, so it can be
        // recreated like a rotation.
        ActivityController<MyQuestionAnswers> mine = Robolectric.buildActivity(MyQuestionAnswers.class,
                shadowOf(forum).getNextStartedActivity()).setup();
        Forum.pass(500);
        Forum.questions(mine.get(), MyQuestionAnswers.MyQuestionsFrag.class);

        mine.recreate();
        // Recreation must not start another forum over the screen.
        assertNull(shadowOf(mine.get()).getNextStartedActivity());
        // Refresh from the toolbar must reload the restored pages; row 0 must then be the seeded
        // question.
        HomeTest.menu(mine.get(), R.id.refresh_menu);
        ListView questions = Forum.questions(mine.get(), MyQuestionAnswers.MyQuestionsFrag.class);
        assertEquals("Which drawing sheets are due this week?", text(Forum.row(questions, 0), R.id.question));

        mine.get().onBackPressed();
        mine.pause().stop().destroy();
        // Only leaving, through Back and then destroy, starts DiscussionHome.
        assertEquals(DiscussionHome.class.getName(), shadowOf(mine.get()).getNextStartedActivity().getComponent().getClassName());
    }

    // Opened at the id of the last of many questions, the list scrolls down to it and opens its answers
    @Test
    public void myQuestionsOpenAtTheGivenQuestion() throws Exception {
        // Posts fifteen questions by one user, so the last one lies well down the list.
        for (int i = 1; i <= 15; i++) {
            Forum.post("ebjson/eb-php/forum/addquestion.php", "question", "Question " + i + " on the lab journal?",
                    "stream", "mech", "uid", "u-forum-jump", "myname", "Test User");
        }
        // The last element is the newest question; its id becomes the qid extra.
        String last = ForumRoutes.questions.get(ForumRoutes.questions.size() - 1).get("id");
        // Opening the forum here only puts the user in place; the returned controller is not used.
        Forum.forum("u-forum-jump");
        MyQuestionAnswers mine = Robolectric.buildActivity(MyQuestionAnswers.class,
                new Intent(RuntimeEnvironment.getApplication(), MyQuestionAnswers.class).putExtra("qid", last)).setup().get();
        Forum.pass(500);
        Forum.rows((ListView) Forum.page(mine, MyQuestionAnswers.MyQuestionsFrag.class).findViewById(R.id.new_questions_lv), 15);
        Forum.pass(1000);
        // After all fifteen rows load, 1000 ms is allowed for the scroll and for opening that
        // question. The question_sv view then shows its text.
        assertEquals("Question 15 on the lab journal?", text(mine.findViewById(R.id.question_sv), R.id.question));
    }

    @Test
    public void topUsersLeadToTheirProfiles() throws Exception {
        DiscussionHome forum = Forum.forum("u-forum-top").get();
        forum.findViewById(R.id.topUsers).performClick();
        Topics top = Harness.follow(forum);
        Forum.pass(500);
        ListView users = Forum.rows((ListView) top.findViewById(R.id.topicsListView), 1);
        View first = Forum.row(users, 0);
        first.performClick();
        Intent open = shadowOf(top).getNextStartedActivity();
        // The profile screen receives the tapped user's id as the profileID extra.
        String id = open.getStringExtra("profileID");

        int points = 0;
        // Recomputes the first user's expected score from the server lists: 2 per question and 1
        // per answer. For example, 3 questions and 2 answers give "Points: 8".
        for (Map<String, String> q : ForumRoutes.questions) if (q.get("uploadid").equals(id)) points += 2;
        for (Map<String, String> a : ForumRoutes.answers) if (a.get("ruserid").equals(id)) points += 1;
        assertEquals("Points: " + points, text(first, R.id.points));
        for (int i = 1; i < users.getAdapter().getCount(); i++) {
            // substring(8) removes the eight characters of "Points: " before parsing. Each later
            // row must score no more than the first; rows after the first are not compared with
            // one another.
            assertTrue(Integer.parseInt(text(Forum.row(users, i), R.id.points).substring(8)) <= points);
        }
    }

    @Test
    public void aMembersProfileShowsTheirStanding() throws Exception {
        // Registers a profile with a college and year "te", which the profile screen must show as
        // Third Year.
        Forum.post("gcm/registerGCM.php", "id", "u-forum-stats", "name", "Test User", "college", "Sardar Patel Institute of Technology", "year", "te");
        Forum.post("ebjson/eb-php/forum/addquestion.php", "question", "How long is the TE mini project report?",
                "stream", "comps", "uid", "u-forum-stats", "myname", "Test User");
        // Answers the question at index 1, so this user holds one question and one answer.
        Forum.post("ebjson/eb-php/forum/addans.php", "ans", "About forty pages.", "myname", "Test User",
                "ansid", ForumRoutes.questions.get(1).get("id"), "qkabaap", "x", "stream", "comps", "uid", "u-forum-stats");
        DiscussionHome forum = Forum.forum("u-forum-stats").get();

        // Called directly as a click handler, with a null view.
        forum.showMyStats(null);
        final UserProfile profile = Harness.follow(forum);
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Forum.pass(100);
                // The college field filling in marks that the profile data has arrived.
                return text(profile.getWindow().getDecorView(), R.id.college).length() > 0;
            }
        });
        assertEquals("Test User", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        // 3 = 2 for the one question + 1 for the one answer.
        assertEquals("Points: 3", ((TextView) profile.findViewById(R.id.noa)).getText().toString());
        assertEquals("1 Discussion by user", ((TextView) profile.findViewById(R.id.noq)).getText().toString());
        assertEquals("Sardar Patel Institute of Technology", ((TextView) profile.findViewById(R.id.college)).getText().toString());
        assertEquals("Third Year", ((TextView) profile.findViewById(R.id.year)).getText().toString());
    }

    @Test
    public void forumNotificationsCanBeTurnedOffAndOn() throws Exception {
        DiscussionHome forum = Forum.forum("u-forum-noti").get();
        HomeTest.menu(forum, R.id.noti);
        // Each read uses the opposite default of the value expected, so a missing key fails the
        // check.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("notify", 1));
        assertEquals("Notifications Turned Off", ShadowToast.getTextOfLatestToast());
        HomeTest.menu(forum, R.id.noti);
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("notify", 0));
    }

    @Test // reading is open to all, taking part needs an account
    public void unregisteredUsersReadButAreAskedToSignInToTakePart() throws Exception {
        // A null user means the one who chose "Not now" at sign-in.
        DiscussionHome forum = Forum.forum(null).get();
        ListView topics = Forum.questions(forum, DiscussionHome.NewDiscussionsFragment.class);
        int[] actions = {R.id.topUsers, R.id.myQuestions, R.id.myAnswers};
        // Each of the three forum actions must send an unregistered user to sign-in instead.
        for (int action : actions) {
            forum.findViewById(action).performClick();
            assertEquals(RegistrationGooglePlus.class.getName(), shadowOf(forum).getNextStartedActivity().getComponent().getClassName());
        }
        // Answering and asking must redirect the same way, while the list itself stays readable.
        Forum.row(topics, 0).findViewById(R.id.comment).performClick();
        assertEquals(RegistrationGooglePlus.class.getName(), shadowOf(forum).getNextStartedActivity().getComponent().getClassName());
        Forum.page(forum, DiscussionHome.NewDiscussionsFragment.class).findViewById(R.id.fab_addQuestion).performClick();
        assertEquals(RegistrationGooglePlus.class.getName(), shadowOf(forum).getNextStartedActivity().getComponent().getClassName());
    }
}
