/*
 * Runs the app's main screen: a horizontal menu of sound categories, an animated image that plays
 * the chosen sound, a timer button and ad slots. onCreate fills fields in a fixed order (content
 * view, injection, view binding, init, setupMenu, then timerController.attach), and each step uses
 * what the steps before it set. Menu clicks come back through onMenuItemClick, which sets the
 * frames, colors and timerController.soundsId, while timer taps go to TimerController, which calls
 * back into the dialog methods here. The delay dialog puts its text views into timeText and
 * soundText, and the time and sound dialogs later write to them. Ads load only once initServices
 * runs after the consent step.
 */
package pl.zenteno.pierdofon.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import pl.interia.rodo.RodoAppConnector;
import pl.zenteno.android.smartpush.SmartPush;
import pl.zenteno.pierdofon.AlarmScheduler;
import pl.zenteno.pierdofon.Analytics;
import pl.zenteno.pierdofon.AnimationManager;
import pl.zenteno.pierdofon.AppComponent;
import pl.zenteno.pierdofon.AppInitializer;
import pl.zenteno.pierdofon.ConsentManager;
import pl.zenteno.pierdofon.Logger;
import pl.zenteno.pierdofon.MainCallbacks;
import pl.zenteno.pierdofon.MenuItem;
import pl.zenteno.pierdofon.R;
import pl.zenteno.pierdofon.ReviewPrompt;
import pl.zenteno.pierdofon.ScreenCallbacks;
import pl.zenteno.pierdofon.SoundAssets;
import pl.zenteno.pierdofon.SoundSelectListener;
import pl.zenteno.pierdofon.TimeSelectListener;
import pl.zenteno.pierdofon.TimerController;
import pl.zenteno.pierdofon.root.App;
import pl.zenteno.pierdofon.ui.aboutApp.AboutAppActivity;

/**
 * Completion of soundPlayer arrives in onCompletion, and PrankAdapter receives this activity when
 * setupMenu builds it.
 */
public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, MainCallbacks, ScreenCallbacks {

    /**
     * The four bound views stay null until ButterKnife.bind in onCreate sets them through
     * MainActivity_ViewBinding.
     */
    @BindView(R.id.iv_animation)
    ImageView animationView;
    @BindView(R.id.layout_main)
    RelativeLayout mainLayoutView;
    @BindView(R.id.bg_dark)
    View darkBgView;
    @BindView(R.id.recycleview_top_menu)
    RecyclerView recyclerView;

    /**
     * init fills this field and the next few by findViewById, so they are null before init runs.
     */
    public LinearLayout adLayout;
    public TextView closeButton;
    public AdManagerAdView fluidAdView;
    public InterstitialAd interstitialAd;
    /**
     * Plays the preview in the sound dialog; applySoundRadio replaces it for each newly checked
     * button.
     */
    public MediaPlayer previewPlayer;
    public FloatingActionButton timerFab;
    /**
     * App-private preferences named after the package; checkFirstStart keeps its IS_FIRST_START
     * flag here.
     */
    public SharedPreferences prefs;
    /**
     * Counts only the calls to maybeShowFluidAd, which come from menu picks made while pendingAd
     * is true; nothing here resets it.
     */
    public int clickCount = 0;

    /**
     * No line of this class assigns it, and onCreate needs it non-null by the attach call.
     */
    public TimerController timerController;

    /**
     * Both point into the most recent delay dialog, so the time and sound dialogs write into that
     * dialog's labels.
     */
    public TextView timeText;
    public TextView soundText;

    /**
     * Holds the sound started from the menu; releaseSoundPlayer nulls it so that at most one
     * exists.
     */
    public MediaPlayer soundPlayer;
    public AnimationManager animationManager;
    public AnimationManager.Animator animator;
    /**
     * Always a PrankAdapter, which onMenuItemClick relies on when it casts it to ask for a scroll
     * position.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Set true by scheduleInterstitial and never set false here; after that, every sound pick in
     * the menu also calls maybeShowFluidAd.
     */
    public Boolean pendingAd = false;

    /**
     * The consent screen result goes to onRodoResult, which either starts services or closes the
     * activity.
     */
    public final ActivityResultLauncher<Intent> rodoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (ActivityResult result) -> onRodoResult(result));

    /**
     * uprawnienia
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            (Map<String, Boolean> result) -> onPermissionsResult(result));


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The hashCode key ties this session start to resumeSession and endSession in onResume and
        // onPause.
        Analytics.startSession(hashCode());
        AppComponent.builder()
                .graph(App.from(this).getGraph())
                .build()
                .inject(this);
        ButterKnife.bind(this);

        // prefs must be set here, because onResume runs after onCreate and reads it in
        // checkFirstStart.
        prefs = getApplication().getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // ButterKnife.bind has to come first, since init attaches the animator to animationView
        // and setupMenu uses recyclerView.
        init();
        setupMenu();
        // Attach comes after init and setupMenu, once the views and adapter it may touch exist.
        timerController.attach(this);

        /* Odpalamy widoczek z okienkiem*/
        if (!RodoAppConnector.startRodoActivityForResult(this, rodoLauncher)) {
            // When the connector starts no consent screen, services start at once; otherwise
            // onRodoResult starts them.
            initServices();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.resumeSession(hashCode());
        RodoAppConnector.INSTANCE.dynamicBoardAppReadiness(true);
        // Runs on every resume, so the first resume only clears the flag and later resumes reach
        // the review prompt.
        checkFirstStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.endSession(hashCode());
        // Stops the menu sound and the animation when the screen leaves the foreground.
        releasePlayers();
    }

    @Override
    public void onDestroy() {
        // The controller is released before super.onDestroy, while the activity is still whole.
        timerController.release();
        super.onDestroy();
    }

    /**
     * Any result other than RESULT_OK, such as backing out of the consent screen, closes the
     * activity, so services and ads start only after an OK.
     */
    private void onRodoResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            initServices();
        } else {
            finish();
        }
    }

    /**
     * The granted map is not read; the result only runs the first-start check again.
     */
    private void onPermissionsResult(Map<String, Boolean> result) {
        checkFirstStart();
    }

    /**
     * The default true means a missing key counts as a first start. First resume: the key is
     * absent, so false is written and no prompt shows. Next resume: false is read, so ReviewPrompt
     * is shown with permissionLauncher.
     */
    public final void checkFirstStart() {
        if (!prefs.getBoolean("IS_FIRST_START", true)) {
            ReviewPrompt.INSTANCE
                    .show(findViewById(R.id.snakbarContainer), this, permissionLauncher);
        } else {
            prefs.edit().putBoolean("IS_FIRST_START", false).apply();
        }
    }

    /**
     * Maps menu ids 0 to 11 to analytics labels, the same ids used by setupMenu, applyMenuColors
     * and SoundAssets. Any other id, such as 12 for settings, gives "". For example, id 3 yields
     * "dzwiek_pies", and playSound sends "klik_dzwiek_pies".
     */
    public final String soundKey(int position) {
        switch (position) {
            case 0:
                return "dzwiek_pierd";
            case 1:
                return "dzwiek_smiech";
            case 2:
                return "dzwiek_dziecko";
            case 3:
                return "dzwiek_pies";
            case 4:
                return "dzwiek_szklo";
            case 5:
                return "dzwiek_kot";
            case 6:
                return "dzwiek_kichanie";
            case 7:
                return "dzwiek_krzyk";
            case 8:
                return "dzwiek_komar";
            case 9:
                return "dzwiek_bek";
            case 10:
                return "dzwiek_zyg";
            case 11:
                return "dzwiek_fajerwerki";
        }
        return "";
    }

    /**
     * Reached once per consent outcome, either directly from onCreate or from onRodoResult, and
     * starts the interstitial load before the banner load.
     */
    public final void initServices() {
        SmartPush.e(getApplicationContext())
                .b(getString(R.string.smart_dev_id));

        AppInitializer.initialize(getApplicationContext());

        loadInterstitialAd();
        loadBannerAd();
    }

    /**
     * Runs from the Handler that scheduleInterstitial posts, some time after the null check was
     * made there.
     */
    private void showInterstitial() {
        interstitialAd.show(this);
    }

    /**
     * Must run after setContentView and ButterKnife.bind, because it looks up views and attaches
     * the animator to the bound animationView.
     */
    public final void init() {
        animationManager = AnimationManager.create(this);
        animator = animationManager.attach(animationView);
        adLayout = findViewById(R.id.rectangle_view);
        // View.setOnClickListener also makes the view clickable even when given null, so taps on
        // the ad area are used up there and do not pass to views beneath it.
        adLayout.setOnClickListener(null);
        fluidAdView = findViewById(R.id.fluid_view);
        timerFab = findViewById(R.id.fab_timer);
        closeButton = findViewById(R.id.btn_close);


        // Reverses what maybeShowFluidAd's onAdLoaded does: the ad layout is hidden and the timer
        // button comes back.
        closeButton.setOnClickListener(this::hideAdLayout);
    }

    private void hideAdLayout(View view) {
        adLayout.setVisibility(View.GONE);
        timerFab.setVisibility(View.VISIBLE);
    }

    @Override
    public void playSound(int soundRes, int idx) {
        // idx is the menu id, so the label comes from soundKey; an id outside 0 to 11 sends empty
        // labels.
        Analytics.trackEvent(this, "ekran_glowny", "klik", soundKey(idx), "klik_" + soundKey(idx));

        // The last sound is released before its replacement is created, so only one sound plays
        // at a time.
        releaseSoundPlayer();
        // A NullPointerException in this block is caught and ignored, so the call simply returns
        // without sound.
        try {
            soundPlayer = MediaPlayer.create(this, soundRes);

            // MediaPlayer.create returns null when the resource can't be prepared, and then
            // neither the sound nor the animation starts.
            if (soundPlayer != null) {
                // On completion, onCompletion stops the animation and may schedule an
                // interstitial.
                soundPlayer.setOnCompletionListener(this);
                soundPlayer.start();
                animator.start();
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Builds 14 items: a leading "Swipe" item, 12 sound items with ids 0 to 11, and settings with
     * id 12. Because of the leading item, an id and its list position differ (Pierd has id 0 at
     * position 1), which is why onMenuItemClick asks the adapter's scrollPositionFor for the
     * scroll target.
     */
    public final void setupMenu() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        List<MenuItem> items = new ArrayList<>();

        // Has only a label, with no id, sound or frames.
        items.add(new MenuItem("Swipe"));

        items.add(new MenuItem("Pierd",
                0,
                SoundAssets.pierdSound,
                SoundAssets.pierdFrames,
                R.drawable.ic_menu_pierd));

        items.add(new MenuItem("Smiech",
                1,
                SoundAssets.smiechSound,
                SoundAssets.smiechFrames,
                R.drawable.ic_menu_smiech));

        items.add(new MenuItem("Dziecko",
                2,
                SoundAssets.dzieckoSound,
                SoundAssets.dzieckoFrames,
                R.drawable.ic_menu_dziecko));

        items.add(new MenuItem("Pies",
                3,
                SoundAssets.piesSound,
                SoundAssets.piesFrames,
                R.drawable.ic_menu_pies));

        items.add(new MenuItem("Sklo",
                4,
                SoundAssets.skloSound,
                SoundAssets.skloFrames,
                R.drawable.ic_menu_szklo));

        items.add(new MenuItem("Kot",
                5,
                SoundAssets.kotSound,
                SoundAssets.kotFrames,
                R.drawable.ic_menu_kot));

        items.add(new MenuItem("Kichanie",
                6,
                SoundAssets.kichanieSound,
                SoundAssets.kichanieFrames,
                R.drawable.ic_menu_kichanie));

        items.add(new MenuItem("Krzyk",
                7,
                SoundAssets.krzykSound,
                SoundAssets.krzykFrames,
                R.drawable.ic_menu_krzyk));

        items.add(new MenuItem("Komar",
                8,
                SoundAssets.komarSound,
                SoundAssets.komarFrames,
                R.drawable.ic_menu_komar));

        items.add(new MenuItem("Bek",
                9,
                SoundAssets.bekSound,
                SoundAssets.bekFrames,
                R.drawable.ic_menu_bek));

        items.add(new MenuItem("Żyg",
                10,
                SoundAssets.zygSound,
                SoundAssets.zygFrames,
                R.drawable.ic_menu_tecza));

        items.add(new MenuItem("Fajerwerki",
                11,
                SoundAssets.fajerwerkiSound,
                SoundAssets.fajerwerkiFrames,
                R.drawable.ic_menu_fajerwerki));

        // Id 12 must match the check in onMenuItemClick that opens AboutAppActivity in place of a
        // sound.
        items.add(new MenuItem("Ustawienia", 12,
                R.drawable.ic_menu_ustawienia));

        adapter = new PrankAdapter(items, this);
        recyclerView.setAdapter(adapter);
    }

    // "BUTTONS"
    @OnClick(R.id.iv_animation)
    public void onClickAnimation() {
        // MainActivity_ViewBinding wires this through a debouncing click listener on iv_animation.
        timerController.onAnimationTap();

    }

    @OnClick(R.id.fab_timer)
    public void onClickTimer() {
        Analytics.trackEvent(this, "timer", "klik", "button", "klik_timer");
        // Wired the same way to fab_timer; the event is logged before the controller handles the
        // tap.
        timerController.onTimerTap();
    }

    /**
     * Used on pause and before each menu switch. Both parts check for null first, so repeated
     * calls do nothing more.
     */
    public final void releasePlayers() {
        releaseSoundPlayer();
        if (animator != null) {
            animator.stop();
        }
    }

    /**
     * stop is called only while playing; release and nulling follow, so the next call finds
     * nothing to do.
     */
    private void releaseSoundPlayer() {
        if (soundPlayer != null) {
            if (soundPlayer.isPlaying()) {
                soundPlayer.stop();
            }
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    /**
     * Builds a fixed moment from the numbers in the code and compares it with the current time on
     * each call; onCompletion uses it to decide whether to schedule an interstitial.
     */
    public final boolean isAfterCutoffDate() {
        Calendar cutOffDate = Calendar.getInstance();
        cutOffDate.set(2019, 11, 20, 12, 0, 0);

        Calendar currentDate = Calendar.getInstance();

        return currentDate.after(cutOffDate);
    }

    /**
     * Does nothing until loadInterstitialAd has stored an ad, so early completions schedule no
     * interstitial. pendingAd is set before posting, and from then on menu picks also go through
     * maybeShowFluidAd.
     */
    public final void scheduleInterstitial(Long minimumDelay) {
        if (interstitialAd != null) {
            pendingAd = true;

            // new Handler() uses the looper of the calling thread, and the delay is in
            // milliseconds.
            new Handler().postDelayed(this::showInterstitial, minimumDelay);
        }
    }

    public final void maybeShowFluidAd() {
        // Loads happen on counts 2, 7, 12 and so on. For example, over seven calls, count 2 gives
        // 2 % 5 == 2 and count 7 gives 7 % 5 == 2, and the other counts load nothing.
        clickCount++;

        if (clickCount == 2 || clickCount % 5 == 2) {
            // This keyword pair, plus a "struktura" key of "hms" or "gms" from ConsentManager,
            // forms the targeting used by every ad request here.
            Pair<String, String> kv = RodoAppConnector.INSTANCE.getDFPKeyword();

            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder()
                    .addCustomTargeting(kv.first, kv.second)
                    .addCustomTargeting("struktura", ConsentManager.INSTANCE.isHuawei() ? "hms" : "gms")
                    .build();

            fluidAdView.loadAd(adRequest);
            // Only a successful load shows the ad layout and hides the timer button; closeButton
            // undoes both.
            fluidAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adLayout.setVisibility(View.VISIBLE);
                    timerFab.setVisibility(View.GONE);
                }
            });
        }
    }

    public final void loadBannerAd() {
        // The banner view is looked up on each call, and it becomes visible only when its ad
        // loads.
        final AdManagerAdView adView = findViewById(R.id.publisherAdView);

        Pair<String, String> kv = RodoAppConnector.INSTANCE.getDFPKeyword();
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder()
                .addCustomTargeting(kv.first, kv.second)
                .addCustomTargeting("struktura", ConsentManager.INSTANCE.isHuawei() ? "hms" : "gms")
                .build();


        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loading is asynchronous: interstitialAd is set in the callback and nulled on failure, so
     * scheduleInterstitial does nothing until a load succeeds.
     */
    public final void loadInterstitialAd() {
        Pair<String, String> kv = RodoAppConnector.INSTANCE.getDFPKeyword();
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder()
                .addCustomTargeting(kv.first, kv.second)
                .addCustomTargeting("struktura", ConsentManager.INSTANCE.isHuawei() ? "hms" : "gms")
                .build();

        InterstitialAd.load(this, getString(R.string.dfp_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        super.onAdLoaded(ad);
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        Logger.log("onAdFailedToLoad: " + error.toString());
                        interstitialAd = null;
                    }
                });


    }

    /**
     * Each sound id 1 to 11 has a light and dark color pair; id 0 and any unmatched value keep the
     * blue default. For example, position 7 gives mexican_red_light for the main layout and
     * mexican_red_dark for the dark view.
     */
    public final void applyMenuColors(int position) {
        int bgLight = R.color.blue_light;
        int bgDark = R.color.blue_dark;
        switch (position) {
            case 1:
                bgLight = R.color.green_grass_light;
                bgDark = R.color.green_grass_dark;
                break;
            case 2:
                bgLight = R.color.yellow_grass_light;
                bgDark = R.color.yellow_grass_dark;
                break;
            case 3:
                bgLight = R.color.blue_grass_light;
                bgDark = R.color.blue_grass_dark;
                break;
            case 4:
                bgLight = R.color.green_light;
                bgDark = R.color.green_dark;
                break;
            case 5:
                bgLight = R.color.san_marino_light;
                bgDark = R.color.san_marino_dark;
                break;
            case 6:
                bgLight = R.color.hippie_green_light;
                bgDark = R.color.hippie_green_dark;
                break;
            case 7:
                bgLight = R.color.mexican_red_light;
                bgDark = R.color.mexican_red_dark;
                break;
            case 8:
                bgLight = R.color.earls_green_light;
                bgDark = R.color.earls_green_dark;
                break;
            case 9:
                bgLight = R.color.yellow_light;
                bgDark = R.color.yellow_dark;
                break;
            case 10:
                bgLight = R.color.violet_light;
                bgDark = R.color.violet_dark;
                break;
            case 11:
                bgLight = R.color.mine_shaft_light;
                bgDark = R.color.mine_shaft_dark;
                break;
        }
        mainLayoutView.setBackgroundColor(getResources().getColor(bgLight));
        darkBgView.setBackgroundColor(getResources().getColor(bgDark));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The null check covers a completion that arrives while animator is unset, in which case
        // no interstitial is scheduled either.
        if (animator != null) {
            animator.stop();
            if (isAfterCutoffDate()) {
                // Shows the interstitial 250 ms after the sound ends, and only after the fixed
                // moment has passed.
                scheduleInterstitial(250L);
            }
        }
    }

    @Override
    public void onMenuItemClick(final int id) {
        // Releasing first stops the current sound, so picking another category or opening settings
        // stays silent.
        releasePlayers();

        Analytics.prepare(getApplicationContext());

        if (id != 12) {
            Analytics.trackEvent(this, "menu", "klik", soundKey(id), "menu_klik_" + soundKey(id));
            Analytics.trackScreen(this, soundKey(id));
            // Ids 0 to 11 index SoundAssets.frames and the color switch, so this branch expects a
            // sound id from the menu.
            timerController.soundsId = id;

            animator.setFrames(SoundAssets.frames[id]);
            // Shows the category's first frame at once, without waiting for the animator to start.
            animationView.setImageResource(SoundAssets.frames[id][0]);
            applyMenuColors(id);

            recyclerView.smoothScrollToPosition(((PrankAdapter) adapter).scrollPositionFor(id));

            // The fluid ad is tried only after an interstitial has been scheduled at least once.
            if (pendingAd) {
                maybeShowFluidAd();
            }
        } else {
            Analytics.trackEvent(this, "menu", "klik", "ustawieania", "klik_ustawienia");
            Analytics.trackScreen(this, "o_aplikacji");
            Intent intent = AboutAppActivity.newIntent(this);
            startActivity(intent);
        }
    }

    @Override
    public void setTimerDelay(int timerDelay) {
        timerController.setDelay(timerDelay);
    }

    @Override
    public void showDelayDialog(final int timerDelayPos, final int soundsId) {
        // The window background is transparent, so only the dialog layout's own background is
        // visible.
        final Dialog dialog = new Dialog(this);
        // A window feature must be requested before content is set, so this comes before
        // setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.delay_dialog);

        // Takes the category's sound row when the dialog opens; onStartClick picks the selected
        // sound index from it.
        final int[] smileSound = SoundAssets.sounds[soundsId];

        RelativeLayout timeSelect = dialog.findViewById(R.id.rl_time);
        RelativeLayout soundSelect = dialog.findViewById(R.id.rl_sound);

        // These views replace the fields, so later time and sound dialogs update this dialog's
        // labels.
        soundText = dialog.findViewById(R.id.tv_sound_select);
        timeText = dialog.findViewById(R.id.tv_time_select);

        TextView closeDialog = dialog.findViewById(R.id.close_dialog);
        TextView acceptDialog = dialog.findViewById(R.id.accept_dialog);

        final String[] timeItems = getResources().getStringArray(R.array.delay_array);
        // getTime() is used directly as an index into delay_array.
        timeText.setText(timeItems[timerController.getTime()]);

        timeSelect.setOnClickListener(this::onTimeChoiceClick);

        soundSelect.setOnClickListener((view) -> onSoundChoiceClick(soundsId, view));
        closeDialog.setOnClickListener((view) -> onCancelClick(dialog, view));
        acceptDialog.setOnClickListener((view) -> onStartClick(smileSound, dialog, view));

        dialog.show();
    }

    private void onStartClick(int[] smileSound, Dialog dialog, View view) {
        // -1 means nothing has been picked. When both are missing, the time message wins; for
        // example, time 2 with sound -1 shows the select-sound toast instead.
        if (timerController.getSound() != -1 && timerController.getTime() != -1) {

            Analytics.trackEvent(this, "timer", "klik", "wlacz", "klik_wlacz");
            // The timer gets the time index and the sound resource from the row taken when the
            // dialog opened.
            timerController.startTimer(timerController.getTime(), smileSound[timerController.getSound()]);
            timerController.refreshUi();
            timerController.clearSelection();
            dialog.dismiss();
        } else if (timerController.getTime() == -1) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.select_time),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.select_sound),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void onCancelClick(Dialog dialog, View view) {
        Analytics.trackEvent(this, "timer", "klik", "anuluj", "klik_anuluj");
        // The selection is cleared before refreshUi, so the refreshed UI shows no pick.
        timerController.clearSelection();
        timerController.refreshUi();
        dialog.dismiss();
    }

    private void onSoundChoiceClick(int soundsId, View view) {
        Analytics.trackEvent(this, "timer", "klik", "wybor_dzwieku", "klik_zm_dzwiek");
        // Gets the category id that was captured when the delay dialog opened.
        timerController.previewSound(soundsId);
    }

    private void onTimeChoiceClick(View view) {
        Analytics.trackEvent(this, "timer", "klik", "wybor_czasu", "klik_zm_czas");
        timerController.openTimeChooser();
    }

    @Override
    public void showTimeDialog(int delay) {
        // Builds one radio button for each delay_array entry, with the one at delay checked.
        final Dialog delayDialog = new Dialog(this);
        delayDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        delayDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        delayDialog.setCanceledOnTouchOutside(false);
        delayDialog.setContentView(R.layout.select_dialog);

        final RadioGroup rg = delayDialog.findViewById(R.id.radio_group);
        TextView closeDialog = delayDialog.findViewById(R.id.close_dialog);
        TextView acceptDialog = delayDialog.findViewById(R.id.accept_dialog);
        TextView titleTv = delayDialog.findViewById(R.id.tv_title);

        titleTv.setText(getString(R.string.title_time_dialog));
        final String[] timeItems = getResources().getStringArray(R.array.delay_array);
        for (int i = 0; i < timeItems.length; i++) {
            // With a null parent, the button takes its layout params from the defaults that
            // RadioGroup.addView applies.
            RadioButton rb = (RadioButton) View.inflate(this, R.layout.radio_button, null);
            rb.setText(timeItems[i]);
            rb.setTextColor(Color.WHITE);

            if (i == delay) {
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }

            rg.addView(rb);
            // The listener is added after setChecked, so setting the starting state does not
            // trigger it.
            rb.setOnCheckedChangeListener(new TimeSelectListener(this, i, delay, rg, timeItems));
        }
        // Closing restores the time that was selected when the dialog opened
        acceptDialog.setOnClickListener((view) -> dismissDialog(delayDialog, view));
        // delay is the index given when the dialog opened, so it must be a valid delay_array
        // position.
        closeDialog.setOnClickListener((view) -> onTimeDialogClose(timeItems, delay, delayDialog, view));

        delayDialog.show();
    }

    /**
     * The view argument is unused; it only matches the shape of a click listener lambda.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onTimeDialogClose(String[] timeItems, int delay, Dialog dialog, View view) {
        timeText.setText(timeItems[delay]);
        timerController.setTime(delay);
        dialog.dismiss();
    }

    /**
     * Public static bridge, so a listener class outside MainActivity can reach the private
     * handler.
     */
    public static void handleTimeRadioChanged(MainActivity mainActivity,
                                              int i,
                                              int delay,
                                              RadioGroup radioGroup,
                                              String[] items,
                                              CompoundButton compoundButton,
                                              boolean isChecked) {
        mainActivity.onTimeRadioChanged(i, delay, radioGroup, items, compoundButton, isChecked);
    }

    /**
     * Acts only on a check. When the pick differs from delay, the button that started checked is
     * unchecked. For example, with delay 1 and button 3 checked: child 1 is unchecked, which calls
     * back with false and is ignored, then the label becomes items[3] and the time is set to 3.
     */
    private void onTimeRadioChanged(int i,
                                    int delay,
                                    RadioGroup radioGroup,
                                    String[] items,
                                    CompoundButton compoundButton,
                                    boolean isChecked) {
        if (isChecked) {
            if (i == delay) {
                ((RadioButton) radioGroup.getChildAt(delay)).setChecked(true);
            } else {
                ((RadioButton) radioGroup.getChildAt(delay)).setChecked(false);
            }

            timeText.setText(items[i]);
            timerController.setTime(i);
        }
    }

    @Override
    public void showSoundDialog(int sound, int position) {
        // Uses the same select_dialog layout as showTimeDialog, with one button per sound in the
        // category row.
        final Dialog smileDialog = new Dialog(this);
        smileDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        smileDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        smileDialog.setCanceledOnTouchOutside(false);
        smileDialog.setContentView(R.layout.select_dialog);

        final RadioGroup rg = smileDialog.findViewById(R.id.radio_group);
        TextView closeDialog = smileDialog.findViewById(R.id.close_dialog);
        TextView acceptDialog = smileDialog.findViewById(R.id.accept_dialog);
        TextView titleTv = smileDialog.findViewById(R.id.tv_title);

        titleTv.setText(getString(R.string.title_sound_dialog));
        final int[] smileItems = SoundAssets.sounds[position];

        for (int i = 0; i < smileItems.length; i++) {
            RadioButton rb = (RadioButton) View.inflate(this, R.layout.radio_button, null);
            // Labels count from 1, so index 0 is shown as sound 1.
            rb.setText(getString(R.string.title_sound) + " " + (i + 1));
            rb.setTextColor(Color.WHITE);

            if (i == sound) {
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }

            rg.addView(rb);

            // As in showTimeDialog, the listener comes after setChecked, so the starting check
            // does not fire it.
            rb.setOnCheckedChangeListener(new SoundSelectListener(this, sound, rg, i, smileItems));
        }

        // Closing restores the sound that was selected when the dialog opened
        acceptDialog.setOnClickListener((view) -> onSoundDialogAccept(smileDialog, view));
        closeDialog.setOnClickListener((view) -> onSoundDialogClose(sound, smileDialog, view));

        smileDialog.show();
    }

    /**
     * Stops the preview but keeps the sound picked while the dialog was open.
     */
    private void onSoundDialogAccept(Dialog smileDialog, View view) {
        if (previewPlayer != null && previewPlayer.isPlaying()) {
            previewPlayer.stop();
        }
        smileDialog.dismiss();
    }

    private void onSoundDialogClose(int sound, Dialog smileDialog, View view) {
        if (previewPlayer != null && previewPlayer.isPlaying()) {
            previewPlayer.stop();
        }

        // sound is -1 when nothing was picked on opening, and the prompt text is restored in that
        // case.
        if (sound == -1) {
            soundText.setText(getString(R.string.select_sound));
        } else {
            soundText.setText(getString(R.string.title_sound) + " " + (sound + 1));
        }

        timerController.setSound(sound);
        smileDialog.dismiss();
    }

    /**
     * Public static bridge to the private applySoundRadio, for listener classes outside
     * MainActivity.
     */
    public static void handleSoundRadioChanged(MainActivity mainActivity,
                                               int sound,
                                               RadioGroup radioGroup,
                                               int i,
                                               int[] items,
                                               CompoundButton compoundButton,
                                               boolean isChecked) {
        mainActivity.applySoundRadio(sound, radioGroup, i, items, compoundButton, isChecked);
    }

    private void applySoundRadio(int sound,
                                 RadioGroup radioGroup,
                                 int i,
                                 int[] items,
                                 CompoundButton compoundButton,
                                 boolean isChecked) {
        if (isChecked) {
            // sound can be -1, or beyond the buttons added, so both cases are checked before the
            // cast.
            if (sound != -1 && radioGroup.getChildAt(sound) != null) {
                ((RadioButton) radioGroup.getChildAt(sound)).setChecked(false);
            }

            // For example, with sound 0 and button 2 checked, child 0 is unchecked, the label
            // reads as sound 3, and setSound(2) runs before items[2] is previewed.
            soundText.setText(getString(R.string.title_sound) + " " + (i + 1));
            timerController.setSound(i);

            // Only one preview plays at a time. Each newly checked button releases the last preview
            // and starts its own sound, unless that sound cannot be prepared.
            if (previewPlayer != null) {
                if (previewPlayer.isPlaying()) {
                    previewPlayer.stop();
                }
                previewPlayer.release();
            }
            previewPlayer = MediaPlayer.create(this, items[i]);
            if (previewPlayer != null) {
                previewPlayer.start();
            }
        }
    }

    /**
     * Static setter that lets code outside this class store a loaded interstitial.
     */
    public static void setInterstitialAd(MainActivity mainActivity, InterstitialAd interstitialAd) {
        mainActivity.interstitialAd = interstitialAd;
    }

    @Override
    public void scheduleAlarm(long when, int soundsId) {
        // Passes the time and the category id unchanged to AlarmScheduler.
        AlarmScheduler.schedule(this, when, soundsId);
    }
}
