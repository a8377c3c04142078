/*
 * The app's start on its host, here Robolectric: finds the manifest's MAIN/LAUNCHER activity,
 * starts it as Android would, starts each activity it asks for in turn, lets the main looper run
 * and prints what the screen shows. Left out of the normal test run: mvn -B test -Dtest=StartApp
 */
package com.pritetec.rootsence.bleutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The package restriction makes queryIntentActivities return only this app's launcher
        // activities; the first is used, so an app without one makes get(0) throw.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, launchers.get(0).activityInfo.name);
        Activity activity = null;
        while (intent != null) {
            System.out.println("== started " + intent.getComponent().getShortClassName());
            // setup() takes the activity through create, start, resume and visible, as a real
            // launch would.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Idling the main looper runs the work posted during startup, which may be what starts
            // the next activity.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
            // An intent with no component is an implicit request to the system; it is printed and
            // skipped by taking the next started intent, which happens only once per round.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("== asks the system: " + intent.getAction());
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        // activity is now the last one started, the one that started nothing further.
        System.out.println("== screen of " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not shown or has no visible area is skipped together with all its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // EditText is checked before TextView because it extends TextView; an input prints even
        // when it is empty.
        if (view instanceof EditText) {
            System.out.println(indent + "[input: " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A selected text view gets a leading "* "; a text view with empty text prints
            // nothing.
            System.out.println(indent + (view.isSelected() ? "* " : "") + ((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
            // A list prints only its adapter's item count, so it needs an adapter; its visible
            // children are still walked below, since RecyclerView is a ViewGroup.
            System.out.println(indent + "[list of " + ((RecyclerView) view).getAdapter().getItemCount() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
