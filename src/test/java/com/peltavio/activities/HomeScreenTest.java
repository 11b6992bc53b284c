/*
 * Drives the home screen, SchoolInfoActivity, under Robolectric and checks the screens, dialogs,
 * menus and intents that its cards lead to. Each test starts a fresh activity. The next helper
 * pops the most recently started intent from the shadow and returns its class name, so a test
 * clicks a card and then checks where it went. On a first start the home screen opens the terms
 * screen, so tests that are not about the terms use startPastTerms to consume that intent first.
 * Menus are popup windows whose content is a ListView, and tapMenuItem clicks an item by its
 * position in the latest one.
 */
package com.peltavio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.peltavio.login.LoginActivity;
import com.peltavio.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private SchoolInfoActivity start() {
        return Robolectric.setupActivity(SchoolInfoActivity.class);
    }

    /** The home screen once the terms screen that it opened first is out of the way. */
    private SchoolInfoActivity startPastTerms() {
        SchoolInfoActivity activity = start();
        // Pops the terms screen's intent so that the next call to next sees the intent started by
        // the card.
        next(activity);
        return activity;
    }

    private static String next(SchoolInfoActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Throws NullPointerException if nothing was started, which fails the test.
        return intent.getComponent().getClassName();
    }

    /** Taps the item at position in the popup menu that is showing. */
    private static void tapMenuItem(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, position, 0);
    }

    @Test
    public void termsOpenOnFirstStartUntilAgreed() {
        assertEquals(CustomTermsAndConditionsActivity.class.getName(), next(start()));

        CustomTermsAndConditionsActivity terms = Robolectric.setupActivity(CustomTermsAndConditionsActivity.class);
        // Back is expected not to close the terms screen. Only the agree button closes it, and
        // that button stores the flag in shared preferences.
        terms.onBackPressed();
        assertFalse(terms.isFinishing());
        terms.findViewById(com.peltavio.R.id.btnAgree).performClick();
        assertTrue(terms.isFinishing());
        assertTrue(AppUtils.sharedpreferences.getBoolean("isCustomTermsAndConditionsShown", false));

        // With the flag stored, a new home screen is expected to start nothing.
        assertNull(shadowOf(start()).getNextStartedActivity());
    }

    @Test
    public void pagerMovesOnByItselfAndWrapsRound() {
        SchoolInfoActivity activity = start();
        // Each five-second idle is expected to move the pager one page. With three pictures, the
        // third move wraps from page 2 back to page 0.
        for (int page : new int[]{1, 2, 0}) {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals(page, activity.viewPager.getCurrentItem());
        }
    }

    @Test
    public void cardsOpenTheirScreens() {
        SchoolInfoActivity activity = startPastTerms();
        activity.cvLogin.performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        // With the logged-in flag stored, the same card is expected to open MainActivity instead
        // of LoginActivity.
        AppUtils.sharedpreferences.edit().putBoolean("isLoggedIn", true).commit();
        activity.cvLogin.performClick();
        assertEquals(MainActivity.class.getName(), next(activity));
        activity.cvPictures.performClick();
        assertEquals(FacebookAlbums.class.getName(), next(activity));

        // The know-us and find-us cards open dialogs. The cards inside those dialogs are then
        // clicked directly through the activity's fields.
        activity.cvKnowUs.performClick();
        assertTrue(activity.dialogKnowUs.isShowing());
        activity.cvAboutUs.performClick();
        assertEquals(AboutUsActivity.class.getName(), next(activity));
        activity.cvPrincipal.performClick();
        assertEquals(PrincipalInfo.class.getName(), next(activity));
        activity.cvVision.performClick();
        assertEquals(SchoolVisionActivity.class.getName(), next(activity));
        activity.cvTimings.performClick();
        assertEquals(SchoolTimingsActivity.class.getName(), next(activity));

        activity.cvFindUs.performClick();
        assertTrue(activity.dialogFindUs.isShowing());
        activity.cvMap.performClick();
        assertEquals(SchoolMapActivity.class.getName(), next(activity));
        activity.cvMailUs.performClick();
        // Mail goes through a chooser that wraps an ACTION_SEND intent, so the inner intent is
        // read from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void findUsMenusCallChatAndBrowse() {
        SchoolInfoActivity activity = startPastTerms();
        activity.cvFindUs.performClick();
        activity.cvCallUs.performClick();
        // In the call menu, item 0 dials the number and item 1 starts a WhatsApp chat.
        tapMenuItem(0);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100000", dial.getDataString());

        activity.cvCallUs.performClick();
        tapMenuItem(1);
        // Without the WhatsApp package installed, the test expects a toast and then a Play Store
        // link.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp",
                shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Once the package is installed, the same menu item is expected to open its conversation
        // screen, with a jid made of the dial number's digits prefixed by 91.
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        activity.cvCallUs.performClick();
        tapMenuItem(1);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp.Conversation", chat.getComponent().getClassName());
        assertEquals("915550100000@s.whatsapp.net", chat.getStringExtra("jid"));

        activity.cvWebsite.performClick();
        // In the website menu, item 0 opens the Facebook page and item 1 opens the school's site.
        tapMenuItem(0);
        assertEquals("https://www.facebook.com/SampleAcademy/", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.cvWebsite.performClick();
        tapMenuItem(1);
        assertEquals("http://www.sample-academy.example", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
