/*
 * Home screen that sends the user to login or the main screen, to albums, or to two pop-up dialogs
 * of contact and school cards. onCreate builds the views and opens the terms screen on top until
 * its flag is stored. The activity is the single click listener for its own cards and for every
 * dialog card, and onClick branches on the clicked view's id. The dialog card fields are assigned
 * only when their dialog is inflated. The call and website branches read dialogFindUs, so they
 * depend on initFindUsDialog having run first.
 */
package com.peltavio.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peltavio.R;
import com.peltavio.adapter.SchoolInfoPageAdapter;
import com.peltavio.login.LoginActivity;
import com.peltavio.utils.AppUtils;

public class SchoolInfoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The first row is bound in initViews; the other two rows are assigned only when their dialog
     * is inflated.
     */
    CardView cvFindUs, cvKnowUs, cvLogin, cvPictures;
    CardView cvMailUs, cvCallUs, cvMap, cvWebsite;
    CardView cvAboutUs, cvPrincipal, cvVision, cvTimings;
    ImageView back;
    AutoScrollViewPager viewPager;
    SchoolInfoPageAdapter mCustomPagerAdapter;
    /**
     * Each tap on Find Us or Know Us builds a new dialog and overwrites the field, so only the
     * latest dialog is held.
     */
    AlertDialog dialogFindUs, dialogKnowUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_info);

        initViews();
        // The flag defaults to false, so the terms screen opens until
        // CustomTermsAndConditionsActivity stores true. It is started after this screen, so it
        // sits above it.
        if (!AppUtils.sharedpreferences.getBoolean("isCustomTermsAndConditionsShown", false)) {
            startActivity(new Intent(SchoolInfoActivity.this, CustomTermsAndConditionsActivity.class));
        }
    }

    private void initViews() {

        cvFindUs = (CardView) findViewById(R.id.cvFindUs);
        cvLogin = (CardView) findViewById(R.id.cvLogin);
        cvKnowUs = (CardView) findViewById(R.id.cvKnowUs);
        // The albums card is held in cvPictures, but onClick matches it by its layout id cvAlbums.
        cvPictures = (CardView) findViewById(R.id.cvAlbums);

        viewPager = findViewById(R.id.school_info_pager);

        TabLayout tabLayout = findViewById(R.id.tabDots);
        TextView appName = (TextView) findViewById(R.id.tvAppName);
        TextView moto = (TextView) findViewById(R.id.tvMoto);

        // The same font file is loaded again in other activities; here it styles only the name and
        // motto views.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Lato-Bold.ttf");
        appName.setTypeface(face);
        moto.setTypeface(face);

        cvLogin.setOnClickListener(this);
        cvPictures.setOnClickListener(this);
        cvFindUs.setOnClickListener(this);
        cvKnowUs.setOnClickListener(this);

        mCustomPagerAdapter = new SchoolInfoPageAdapter(this);
        // With autoRefresh true, the dot tabs follow the pager's adapter, so linking them before
        // setAdapter still yields one dot per page.
        tabLayout.setupWithViewPager(viewPager, true);
        viewPager.setAdapter(mCustomPagerAdapter);
        // The interval is in milliseconds, so pages advance every five seconds once auto scroll
        // starts.
        viewPager.setInterval(5000);
        viewPager.startAutoScroll();

    }

    @Override
    public void onClick(View view) {
        // Ids from the main layout and both dialog layouts share this switch, because every card
        // registers this activity as its listener.
        switch (view.getId()) {
            case R.id.cvLogin:

                // With no stored value the flag reads false, so the login screen opens; only a
                // stored true goes straight to MainActivity.
                if (!(AppUtils.sharedpreferences.getBoolean("isLoggedIn", false))) {
                    startActivity(new Intent(SchoolInfoActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(SchoolInfoActivity.this, MainActivity.class));
                }

                break;
            case R.id.cvAlbums:

                startActivity(new Intent(SchoolInfoActivity.this, FacebookAlbums.class));
                break;

            case R.id.cvFindUs:
                initFindUsDialog();
                break;
            case R.id.cvKnowUs:
                initKnowUsDialog();
                break;

            case R.id.cvAboutUs:
                startActivity(new Intent(SchoolInfoActivity.this, AboutUsActivity.class));
                break;

            case R.id.cvPrincipal:
                startActivity(new Intent(SchoolInfoActivity.this, PrincipalInfo.class));
                break;

            case R.id.cvVision:
                startActivity(new Intent(SchoolInfoActivity.this, SchoolVisionActivity.class));
                break;

            case R.id.cvTimings:
                startActivity(new Intent(SchoolInfoActivity.this, SchoolTimingsActivity.class));
                break;
            case R.id.cvMailUs:
                Intent email = new Intent(Intent.ACTION_SEND);
                // The chooser lists the apps that accept ACTION_SEND with this type, prefilled
                // with the one recipient.
                email.setType("plain/text");
                String[] to = {"contact@sample-academy.example"};
                email.putExtra(Intent.EXTRA_EMAIL, to);

                startActivity(Intent.createChooser(email, "Send mail..."));

                break;

            case R.id.cvCallUs:
                // The popup is anchored to the call card inside the Find Us dialog and uses the
                // dialog's context, so it appears over the dialog.
                PopupMenu popup1 = new PopupMenu(dialogFindUs.getContext(), dialogFindUs.findViewById(R.id.cvCallUs));
                popup1.inflate(R.menu.call_us_menu);
                popup1.show();
                popup1.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        String phoneNo;

                        // Every branch, including default, returns true, so the menu click counts
                        // as handled whether or not an activity starts.
                        switch (menuItem.getItemId()) {


                            case R.id.phone1:
                                phoneNo = "5550100000";
                                intent.setData(Uri.parse("tel:" + phoneNo));
                                startActivity(intent);
                                return true;
                            case R.id.phone2:
                                // If the package is installed, a chat opens directly on the named
                                // Conversation component. Otherwise a toast shows and the store
                                // page opens.
                                if (whatsappInstalledOrNot("com.whatsapp")) {
                                    Intent sendIntent = new Intent("android.intent.action.MAIN");
                                    sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                                    // stripSeparators keeps only dialable characters. This string
                                    // is all digits, so it passes unchanged before the suffix is
                                    // appended.
                                    sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators("915550100000") + "@s.whatsapp.net");
                                    startActivity(sendIntent);
                                } else {
                                    Uri uri1 = Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp");
                                    Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri1);
                                    Toast.makeText(getBaseContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                                    startActivity(goToMarket1);
                                }
                                return true;
                            default:
                                return true;
                        }
                    }
                });
                break;

            case R.id.cvMap:
                startActivity(new Intent(SchoolInfoActivity.this,SchoolMapActivity.class));
                break;
            case R.id.cvWebsite:
                // Built like the call popup, so it also needs dialogFindUs to exist.
                PopupMenu popup = new PopupMenu(dialogFindUs.getContext(), dialogFindUs.findViewById(R.id.cvWebsite));
                popup.inflate(R.menu.web_page_menu);
                popup.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        // Item ids other than the two listed skip both branches and still return
                        // true.
                        switch (item.getItemId()) {
                            case R.id.fb_page:


                                Intent myIntent1 = new Intent(Intent.ACTION_VIEW);
                                myIntent1.setData(Uri.parse("https://www.facebook.com/SampleAcademy/"));
                                startActivity(myIntent1);

                                break;
                            case R.id.website:

                                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                                myIntent.setData(Uri.parse("http://www.sample-academy.example"));
                                startActivity(myIntent);

                                break;
                        }

                        return true;
                    }
                });
                break;

        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that isn't installed, and that
     * case becomes false; other exceptions are not caught here.
     */
    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void initKnowUsDialog() {
        // With a null parent, the root view's XML layout params aren't applied; the dialog window
        // sizes the view instead.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_know_us, null);
        cvAboutUs = (CardView) view.findViewById(R.id.cvAboutUs);
        cvPrincipal = (CardView) view.findViewById(R.id.cvPrincipal);
        cvVision = (CardView) view.findViewById(R.id.cvVision);
        cvTimings = (CardView) view.findViewById(R.id.cvTimings);
        back = (ImageView) view.findViewById(R.id.back);

        // Routing these cards to this activity lets onClick handle them by id, next to the main
        // cards.
        cvAboutUs.setOnClickListener(this);
        cvPrincipal.setOnClickListener(this);
        cvTimings.setOnClickListener(this);
        cvVision.setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        dialogKnowUs = builder.create();
        // The animation style is set on the window attributes before show(), so it applies when
        // the dialog opens.
        dialogKnowUs.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialogKnowUs.show();
    }

    private void initFindUsDialog() {
        // Built like the Know Us dialog. Its cards lead to mail, a call popup, the map screen and
        // a website popup.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_find_us, null);
        cvMailUs = (CardView) view.findViewById(R.id.cvMailUs);
        cvCallUs = (CardView) view.findViewById(R.id.cvCallUs);
        cvMap = (CardView) view.findViewById(R.id.cvMap);
        cvWebsite = (CardView) view.findViewById(R.id.cvWebsite);



        cvMailUs.setOnClickListener(this);
        cvCallUs.setOnClickListener(this);
        cvMap.setOnClickListener(this);
        cvWebsite.setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        // Kept in a field because the call and website popups take their context and anchor views
        // from it.
        dialogFindUs = builder.create();
        dialogFindUs.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialogFindUs.show();
    }
}
