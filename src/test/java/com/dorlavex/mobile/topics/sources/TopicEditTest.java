/*
 * Checks the whole life of a topic, driving the app's screens and then confirming each change
 * through the API server. Each test sets token first, since every server or repository helper
 * reads the signed-in user's id and access token from it. Dialogs are picked up from Robolectric's
 * latest-dialog record and started screens from the activity's shadow queue. The app's own view of
 * topics comes from the TagRepository, and the server's from the user's tags endpoint, so both
 * sides of every change can be compared.
 */
package com.dorlavex.mobile.topics.sources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.stream.TagStreamActivity;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.user.ActiveToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 17: a topic is created from the drawer, renamed and deleted from its editor's menu, and its
 * sources are taken out and put back; each change reaches the server.
 */
public class TopicEditTest extends AppTestCase {

    /**
     * Written at the start of every test; the helpers below use it before any other step can.
     */
    private ActiveToken token;

    /** The user's topics as the server holds them. */
    private JsonArray serverTags() {
        // Fresh from the server on every call, so repeated waits observe later changes.
        return new JsonParser().parse(call("GET", "/users/" + token.user.getId() + "/tags", null,
                token.accessToken.getAccessToken())).getAsJsonArray();
    }

    /**
     * First topic with exactly this name, or null; callers use null as "not on the server".
     */
    private JsonObject serverTag(String name) {
        for (JsonElement tag : serverTags()) {
            if (name.equals(tag.getAsJsonObject().get("name").getAsString())) {
                return tag.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Takes the repository's first emitted list; a missing name throws an AssertionError naming
     * it, failing the test at the lookup instead of on a later null.
     */
    private Tag appTag(String name) {
        for (Tag tag : Injector.resolve(TagRepository.class).getUserTags(token.user.getId()).toBlocking().first()) {
            if (name.equals(tag.getName())) {
                return tag;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Opens the editor for an existing topic, fully started.
     */
    private TopicEditActivity openEditor(Tag tag) {
        Intent intent = TopicEditActivity.buildIntentForEditTag(RuntimeEnvironment.getApplication(), tag);
        return Robolectric.buildActivity(TopicEditActivity.class, intent).setup().get();
    }

    private static AlertDialog latestDialog() {
        // Waits until the latest dialog is an AlertDialog and is showing, so its buttons and
        // fields can be used at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<Intent> started(Activity activity) {
        List<Intent> intents = new ArrayList<>();
        // Drains the queue completely, keeping the order in which getNextStartedActivity hands
        // intents out.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            intents.add(next);
        }
        return intents;
    }

    @Test
    public void createsATopicFromTheDrawerAndOpensItsEditor() {
        token = signInStoredUser("topic-create@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View drawer = main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        ListView list = (ListView) drawer.findViewById(R.id.menu_item_list);
        // The create entry is in the header row at position 0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.navigation_create_topic_menu_entry).performClick();

        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.field_topic_name)).setText("Gardening");
        // Confirming creates the topic and starts the new screens.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Started as one stack: the new topic's stream under its editor (the latest comes first).
        List<Intent> stack = started(main);
        // The stream is the lower screen of the started stack, the editor the upper one.
        assertEquals(TagStreamActivity.class.getName(), stack.get(1).getComponent().getClassName());
        Intent editor = stack.get(0);
        assertEquals(TopicEditActivity.class.getName(), editor.getComponent().getClassName());
        // The editor is told the topic is new, which decides what it offers.
        assertTrue(editor.getBooleanExtra("is_create", false));
        assertTrue(serverTag("Gardening") != null);
        // The drawer hears of the new topic and lists it.
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof Tag && "Gardening".equals(((Tag) item).getName())) {
                    return true;
                }
            }
            return false;
        });

        // A new topic has no sources: the editor offers the search, which opens over the list.
        TopicEditActivity edit = Robolectric.buildActivity(TopicEditActivity.class, editor).setup().get();
        View emptyState = edit.findViewById(R.id.empty_state);
        // A new topic has no sources, so the editor shows its empty state.
        waitFor(() -> emptyState.getVisibility() == View.VISIBLE);
        ((com.dorlavex.mobile.ui.EmptyStateView) emptyState).getActionButton().performClick();
        // The search counts as open once a FeedSearchFragment sits in the content container.
        waitFor(() -> edit.getSupportFragmentManager().findFragmentById(R.id.container_minus_toolbar) instanceof FeedSearchFragment);
    }

    @Test
    public void renamesATopicButNotToAnEmptyName() {
        token = signInStoredUser("topic-rename@example.com");
        TopicEditActivity edit = openEditor(appTag("Sport"));
        shadowOf(edit).clickMenuItem(R.id.topic_edit_menu_rename);

        AlertDialog dialog = latestDialog();
        EditText name = (EditText) dialog.findViewById(R.id.field_topic_name);
        // The rename dialog starts filled with the current name.
        assertEquals("Sport", name.getText().toString());
        name.setText("");
        // An empty name disables confirmation, so an empty rename can never be sent.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        name.setText("Football");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(() -> serverTag("Football") != null);
        // The old name must be gone, so the topic was renamed and not copied.
        assertEquals(null, serverTag("Sport"));
    }

    @Test
    public void deletesATopicAfterConfirmation() {
        token = signInStoredUser("topic-delete@example.com");
        TopicEditActivity edit = openEditor(appTag("News"));
        shadowOf(edit).clickMenuItem(R.id.topic_edit_menu_delete);
        // The delete dialog's confirm button performs the deletion.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        // After deleting, the editor sends the user to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> serverTag("News") == null);
        // Three topics minus the deleted one.
        assertEquals(2, serverTags().size());
    }

    @Test
    public void takesASourceOutOfATopicAndPutsItBack() {
        token = signInStoredUser("topic-sources@example.com");
        TopicEditActivity edit = openEditor(appTag("Technology"));
        ListView feeds = (ListView) edit.findViewById(R.id.topic_edit_feed_list);
        // Technology starts with two sources; the second row is Science Notes, subscribed to this
        // topic.
        waitFor(() -> feeds.getAdapter().getCount() == 2);
        View science = feeds.getAdapter().getView(1, null, feeds);
        assertEquals("Science Notes", ((android.widget.TextView) science.findViewById(R.id.topic_edit_feed_name)).getText().toString());
        com.hanks.library.AnimateCheckBox box = (com.hanks.library.AnimateCheckBox) science.findViewById(R.id.checkBox);
        assertTrue(box.isChecked());

        box.performClick();
        // Unchecking removes the source on the server, leaving one.
        waitFor(() -> serverTag("Technology").get("feed_ids").getAsJsonArray().size() == 1);
        // The editor reports the change as an OK result whose topic no longer holds the removed
        // feed.
        waitFor(() -> shadowOf(edit).getResultCode() == Activity.RESULT_OK);
        Tag result = (Tag) shadowOf(edit).getResultIntent().getSerializableExtra("tag");
        assertFalse(result.getFeedIds().contains("feed-science"));

        // Checking again puts the source back, so the server is at two again.
        box.performClick();
        waitFor(() -> serverTag("Technology").get("feed_ids").getAsJsonArray().size() == 2);
    }
}
