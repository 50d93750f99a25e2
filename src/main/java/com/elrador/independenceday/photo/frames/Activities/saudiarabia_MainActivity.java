/*
 * Runs a card editor. onCreate reads the card type, category and position from the Intent and
 * loads the background from a content Uri, a download in BitmapLoadTask or a JSON template. It
 * then switches from the card grid to the editor, often only after an AdMob interstitial closes.
 * The user adds stickers, text stickers, masked photo frames and a picked, cropped and erased
 * photo, then saves or shares a capture of the card layout. Screen state lives in view
 * visibilities and the fragment back stack, which onBackPressed reads to decide what to close.
 * bitmapWidth and bitmapHeight, recorded when the background loads, set the size of saved and
 * shared images.
 */
package com.elrador.independenceday.photo.frames.Activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.yarolegovich.lovelydialog.LovelySaveStateHandler;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaygoo.widget.RangeSeekBar;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.adapters.ImageGridAdapter;
import com.elrador.independenceday.photo.frames.adapters.StickerAdapter;
import com.elrador.independenceday.photo.frames.adapters.StickerGridAdapter;
import com.elrador.independenceday.photo.frames.fragments.AddTextFragment;
import com.elrador.independenceday.photo.frames.fragments.CollageFrameFragment;
import com.elrador.independenceday.photo.frames.fragments.StickerEditFragment;
import com.elrador.independenceday.photo.frames.fragments.TextEditFragment;
import com.elrador.independenceday.photo.frames.fragments.TextInputFragment;
import com.elrador.independenceday.photo.frames.listener.CompletionListener;
import com.elrador.independenceday.photo.frames.gallery.InvitationModel;
import com.elrador.independenceday.photo.frames.gallery.CategoryItem;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.ApiConfig;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.ImageLoader;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.NetworkUtils;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.RecyclerItemClickListener;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.saudiarabia_gallery;
import com.elrador.independenceday.photo.frames.saudiarabia_customKeyboard_module.saudiarabia_CustomKeyboardView;
import com.elrador.independenceday.photo.frames.saudiarabia_imagezoom.ImageEraserFragment;
import com.elrador.independenceday.photo.frames.template.TemplateLoader;
import com.elrador.independenceday.photo.frames.textview.StickerTextView;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getCurrentLanguage, called in onCreate, is not defined in this class, so it comes from the
 * LocalizationActivity base. The class also implements ImageEraserFragment.EditorListener, and
 * onActivityResult passes this to the eraser fragment it opens.
 */
public class saudiarabia_MainActivity extends com.akexorcist.localizationactivity.ui.LocalizationActivity
        implements ImageEraserFragment.EditorListener
{

    /**
     * Drawable names of the shape frames. addFrame takes the part from the first underscore to
     * pick the mask, so "f2_door" uses "m_door". f2_triangle and f1_triangle share "m_triangle".
     * showShapePicker hands the whole array to a StickerAdapter.
     */
    String[] frameNames;
    LinearLayout admobBannerContainer2;
    LinearLayout bannerContainer2;
    String typedText;
    public Button addTextButton;
    public Button cancelTextButton;
    public Button saveButton;
    public Button shareButton;
    ImageButton backButton;
    public ImageButton topBackButton;
    /**
     * textButton builds a new one on each press. addTextButton writes the typed text into it, so
     * that button relies on an earlier textButton press, before which this field is still null.
     */
    public TextSticker currentTextSticker;
    public TextView framesButton;
    public TextView stickersButton;
    public TextView textButton;
    public TextView shapesButton;
    public TextView addImageButton;
    public TextView albumButton;
    public ImageView collageView;
    /**
     * Content Uri of the picked photo for Profile_Picture cards. It is set in onCreate from the
     * uriSelectKey extra. saveImageFile reads it again at save time to learn the output size.
     */
    Uri sourceUri;
    public ImageView backgroundFrameView;
    public RecyclerView mainRecycler;
    public RecyclerView stickerRecycler;
    public TextView selectCardTitle;
    public TextView shapeStickerTitle;
    public LinearLayout toolButtons;
    Bundle savedState;
    Uri croppedImageUri;
    Uri pickedImageUri;
    /**
     * Reassigned in onCreate. It first holds the card grid's manager with 3 or 5 columns, then a
     * new 4 column manager for stickers. mainRecycler keeps the first object and stickerRecycler
     * the second.
     */
    StaggeredGridLayoutManager layoutManager;
    public saudiarabia_CustomKeyboardView keyboardView;
    EditText textInput;
    TextView fabLabel;
    FloatingActionButton fab;
    RelativeLayout.LayoutParams toolbarLayoutParams;
    public String language;
    public RelativeLayout urduDialog;
    public RelativeLayout cardTitleLayout;
    public FirebaseAnalytics analytics;
    /**
     * Category position from the Intent. For picture_frame and face_placer cards, a value of 5 or
     * more means the template is downloaded, and a lower value means it is read through
     * MediaStore.
     */
    int selectedPosition;
    /**
     * The card-type branches in onCreate, the save button and onBackPressed each need this and
     * cardCategory to hold the same name, for example both "picture_frame".
     */
    String cardType;
    public RecyclerView categoryRecycler;
    public RecyclerView quotesRecycler;
    public RecyclerView categoryFragmentRecycler;
    public RecyclerView customStickerRecycler;
    /**
     * Same view as textDialogFrame, because both come from R.id.Text_dialog_framelayout. A
     * visibility set through either field applies to the one view, and the last call wins.
     */
    public FrameLayout textDialogLayout;
    public StickerView stickerView;
    public StickerView customStickerView;
    public boolean inStickerMode;
    public FrameLayout fragmentFrame;
    public LinearLayout tabToolbar;
    public LinearLayout homeToolbar;
    /**
     * AdMob interstitial shared by loadSelectedCard, showProfileBitmap, showBackgroundFrameBitmap
     * and addImageButton. Each of them installs its own listener before showing, and that replaces
     * the one set before, so only the newest onAdClosed runs.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    public boolean frameStickerChecked;
    SharedPreferences infoPrefs;
    /**
     * Same view as the local buttonsLayout in onCreate, since both are found by R.id.Buttons.
     */
    public LinearLayout buttonsBar;
    public LinearLayout adContainer;
    public LinearLayout bannerContainer;
    ImageEraserFragment eraserFragment;
    public LinearLayout quotesTabLayout;
    public TextView titleText;
    CollageFrameFragment frameFragment;
    /**
     * Frame and mask bitmaps passed together to CollageFrameFragment by addFrame. maskBitmap is
     * overwritten only when the frame suffix matches a branch there.
     */
    Bitmap frameBitmap;
    Bitmap shareBitmap;
    private LovelySaveStateHandler dialogStateHandler;
    /**
     * Facebook interstitial created in setupInterstitialAd. The save button shows it only after a
     * successful save, and its dismissal listener finishes the save flow by opening
     * saudiarabia_gallery.
     */
    private InterstitialAd facebookAd;
    private me.piruin.quickaction.QuickAction stickerTypeMenu;
    private me.piruin.quickaction.QuickAction alignMenu;
    private AdView adView;
    String cardCategory;
    String templateUrl;
    public ProgressDialog progressDialog;
    public String categoryName;
    public ArrayList<String> firstList;
    public ArrayList<String> secondList;
    public ArrayList<String> thirdList;
    public ArrayList<String> resultList;
    /**
     * Looked up from R.id.rel, the same id as cardLayout, so share and save capture the same view.
     */
    public RelativeLayout shareLayout;
    public RelativeLayout toolbarHomeLayout;
    public RelativeLayout cardLayout;
    TextInputFragment textInputFragment;
    CoordinatorLayout snackbarLayout;
    public FrameLayout framesLayout;
    StickerGridAdapter stickerGridAdapter;
    CircularImageView profileImage;
    CircularImageView overlayImage;
    /**
     * Handle to the StickerDataTask started in onCreate. The load-more handler cancels it when the
     * device is offline or the next window of addresses is empty.
     */
    public AsyncTask<String, Void, List<String>[]> stickerLoadTask;
    RangeSeekBar opacitySeekBar;
    public Bitmap loadedBitmap;
    /**
     * Starts as an empty list in onCreate. StickerDataTask.onPostExecute replaces it with the list
     * that loadStickerTemplates returns, which Volley fills only when the response arrives. The
     * load-more handler reads it by index.
     */
    public ArrayList<String> stickerUrls;
    StickerAdapter frameAdapter;
    ImageView helpButton;
    TextEditFragment textEditFragment;
    public AddTextFragment textStyleFragment;
    StickerEditFragment stickerFragment;
    public FrameLayout textDialogFrame;
    public FrameLayout editTextDialogFrame;
    public FrameLayout customStickerDialogFrame;
    public String passedText;
    public Sticker selectedSticker;
    public String[] festivalMessages;
    public String[] personalMessages;
    public String[] birthdayMessages;
    public boolean ready = false;
    public int selectedIndex = 0;
    /**
     * Fixed at 50 slots. highlightSticker, resetTextSticker and hideTextIfNoSelection index it by
     * position in stickerNames, so stickerNames must stay at or below 50 entries and every slot
     * below its size must be filled.
     */
    public StickerTextView[] stickerViews = new StickerTextView[50];
    public List<String> stickerNames = new ArrayList<>();
    public int loadedCount = 0;
    /**
     * resetTextSticker appends an index on each call, so the same index can appear more than once.
     */
    public List<Integer> removedIndices = new ArrayList<>();
    /**
     * Request code for the gallery pick started by fab and addImageButton. onActivityResult
     * matches it to start the crop screen.
     */
    public int pickRequestCode = 20;
    public boolean quotesActive = false;
    public boolean customStickerMode = false;
    public boolean textMode = false;
    public boolean pendingFlag = false;
    public boolean backStackEnabled = false;
    /**
     * Starts false. Each press of the save button overwrites it with that save's result, so a
     * failed save after a good one makes back ask again.
     */
    public boolean cardSaved = false;
    int textColor = Color.BLACK;
    int textSizeLevel = 5;
    int textOpacity = 255;
    /**
     * One-shot flag. onBackPressed consumes it only when no panel or recycler took the press, and
     * then skips both leaving and the not-saved dialog.
     */
    public boolean skipBackPress = false;
    public boolean cropMode = false;
    /**
     * addTextButton edits currentTextSticker in place when exactly one of editingText and
     * editingSticker is true. It then clears editingText only.
     */
    public boolean editingText = false;
    public boolean editingSticker = false;
    ImageGridAdapter cardGridAdapter = null;
    int lastIndex = 0;
    public Boolean stickerTouched = false;
    public Bitmap originalBitmap = null;
    public boolean stickerMoved = false;
    public List<InvitationModel> stickerItems = new ArrayList<>();
    Bitmap maskBitmap = null;
    /**
     * Both are 0 until a background or profile bitmap loads. saveCard scales the capture to this
     * size. shareCard scales only when the pair is 750x800, 800x800 or 900x1200.
     */
    public int bitmapWidth = 0;
    public int bitmapHeight = 0;
    boolean firstRun = true;

    /**
     * Each entry starts with a tab character, which stays in the text.
     */
    private final String[] easterWishes = {"\tOn Easter I wish\u2026 your heart is full of every good feeling a HAPPY EASTER can bring.",
            "\tMay the Easter Bunny bring you and your family a basket full of blessings!",
            "\tMay you feel the hope of new beginnings, love and happiness during this joyful Easter holiday.",
            "\tPaint the Easter eggs with colors of love, humanity, peace and care. Have a brilliant Easter!",
            "\tMay this Christmas be bright and cheerful and may the New Year begin on a prosperous note",
            "\tLet the gently falling snow bring love, laughter, and Christmas cheer. In this loveliest of seasons may you find many reasons of happiness. ",
            "\tMay all your prayers be answered and may you feel the Lord's presence near you, not only on Easter, but always.Happy Easter",
            "\tThe warmth of kindness! May you meet good and kind people. Have good experience and do only great deeds.",
            "\tDear friend\u2026 When you laugh, I laugh. When you cry, I cry. When you smile, I smile. When you frown, I frown. When you fall sick, I fall sick. But when you feel better, I do too. So, get well soon."};

    /**
     * Twelve entries, turned into CategoryItem objects in this order by getRamadanQuotes.
     */
    private final String[] ramadanWishes = {"Ramadan does not come to change our schedules.It comes to change our heart",
            "Mold yourself, shape your self, this Ramadan changes your self, be a practicing Muslim",
            "When We Repair Our Relationship With Allah, He Repairs Everything Else For Us.Ramadan Mubarak",
            "Dear ALLAH Please Accept Our Fasts In This Beautiful Ramadan",
            "Make Dua \u2013 It\u2019s Ramadan The Month Of Forgiveness.Good Wishes For A Joyous Ramadan.",
            "Fear God And He Will Give You Knowledge. Ramadan Mubarak",
            "Have Fear Of ALLAH Wherever You Are. Ramadan Mubarak!",
            "Forgive Others So That Allah Will Forgive You. Happy Ramadan!",
            "May You Always Be In Allah Swt\u2019s Loving Hands. Ramadan Mubarak",
            "May You Always Be Blessed With The Love And Protection Of Allah. ",
            "Ramadan is gifted to you for: devotion, purification and gaining rewards in multiples",
            "Ramadan is like the rain. It nourishes the seeds of good deeds. Happy Ramadan!"
    };

    private final String[] anniversaryWishes = {"Wishing you all the happiness and love in the world and congratulations on your anniversary",
            "May you continue to be a wonderful husband and wife to each other.Happy anniversary",
            "I'm so glad that we're together, I can't imagine my life without you by my side",
            "Even from the start, I knew you were the perfect one for me. Happy anniversary",
            "Our wedding was many years ago.The celebration continues to this day.Happy anniversary.",
            "From the day we met I knew you were for me and I for you",
            "We have travelled a road not always smooth but I am glad we travelled together",
            "As parents you have been supreme you really make a wonderful team. Happy Anniversary",
            "May this day of your anniversary make your relation stronger and lovelier. Happy Anniversary",
            "You have always been a wonderful pair and give me a life I have loved to share",
            "Love is just a word until someone comes along and gives it meaning. Congratulations!",
            "Love begins in a moment, grows over time, and lasts for eternity. Happy Anniversary Wishes!"
    };

    private final String[] eidWishes = {"May the blessing of God load your life with peace, happiness and success! Eid Mubarak",
            "May your every silent prayer get answered and opportunities seek your way. Happy Eid",
            "Eid Mubarak\n" + "May Allah blessings be with you today, tomorrow and always",
            "May the fortunate occasion of Eid, Bless you with peace and Bring joy to your heart and home",
            "May the choicest blessing of Allah fill your life with joy and prosperity. EID MUBARAK",
            "May all your sacrifices be accepted by Allah and you are showered upon by his love and blessings",
            "I wish you & ur loved ones blessed days full of happiness and health",
            "I wish you a very happy and peaceful Eid. May Allah accept your good deeds",
            "I wish you the gift of faith, the blessing of hope and the peace of his love at Eid and always",
            "Sending you warm wishes on Eid. Remember me in your prayers. EID MUBARAK",
            "May this blessings of Allah fill your life with pleasure and open all the doors of success always. ",
            "Accept my deep heart prayers for you successful life on this great day of Eid. Eid Mubarak"};

    /**
     * The third and seventh entries share their first sentences and differ only in the closing
     * "Mother's Day" against "Mother Day", so both appear as separate quotes.
     */
    private final String[] motherWishes = {"God could not be everywhere, and therefore he made mothers.Happy Mother\u2019s Day!",
            "My mother is a walking miracle. Happy Mother\u2019s Day!",
            "Mother\u2019s love is peace. It need not be acquired, it need not be deserved. Happy Mother\u2019s Day",
            "A mother's arms are more comforting than anyone else's. Happy Mother\u2019s day",
            "Happy Mother\u2019s Day. You\u2019ve always been my hope, Happy Mother\u2019s day",
            "There is no friend to a man like his mother, Happy Mother Day",
            "Mother\u2019s love is peace. It need not be acquired, it need not be deserved. Happy Mother Day",
            "May your Mother\u2019s Day be filled with as much happiness as you brought to my childhood",
            "Wishing you all the love and happiness you so richly deserve. happy Mother\u2019s Day!",
            "Wishing you a fabulous Mother\u2019s day! You\u2019re the best mom I could have asked for",
            "Thanks for giving me the best things in life: Your love and your care. Happy Mother\u2019s Day!",
            "Mothers hold their children\u2019s hands for a short while, but their hearts forever"};

    private final String[] valentineWishes = {"There is only one happiness in life: to love and be loved! Happy Valentine\u2019s Day",
            "A real friend is one who walks in when the rest of the world walks out",
            "True love is like little roses, sweet, fragrant in small doses",
            "Love is when you meet someone who tells you something new about yourself",
            "Love is the master key which opens the gates of happiness",
            "Love is like a river, never ending as it flows, but gets greater with time!",
            "Love is a game that two can play and both win. Happy Valentine\u2019s Day.",
            "If you have only one smile in you give it to the people you love",
            "There is no love without forgiveness, and there is no forgiveness without love",
            "Being with you is like having every single one of my wishes come true.",
            "A flower cannot blossom without sunshine, and man cannot live without love.\n" +
                    "Happy Valentine\u2019s Day!",
            "If we lose love and self respect for each other, this is how we finally die"};

    /**
     * The first literal is two sentences joined with + and no space, so it forms a single quote,
     * not two.
     */
    private final String[] recoveryWishes = {"I hope each new day brings you closer to a full and speedy recovery!" +
            "I Hope you Get Better Soon.",
            "May good health envelop you, spurring a quick recovery",
            "We\u2019re all thinking about you and wishing you a speedy recovery!",
            "Best wishes that you will soon be back to doing all the things you love! Get well soon buddy!",
            "You are in my thoughts and prayers during your time of recovery",
            "God cares and hears our prayers, and I am praying for you today!",
            "Hope each day finds you stronger and full of joy. God Bless You.",
            "Tough times don\u2019t last, tough people do. Get well soon!",
            "I wish that every day your strength grows and you become happier and healthier!",
            "Get well soon. Feel better. We miss you!",
            "Hope is the best medicine, and I'm here to give you just that. Get well soon.",
            "We hope you feel better because we miss you so much"};

    /**
     * Backing array of getEasterQuotes. The last entry keeps its leading tab and embedded line
     * break.
     */
    private final String[] easterQuotes = {"Easter spells out beauty, the rare beauty of new life.",
            "The story of Easter is the story of God\u2019s wonderful window of divine surprise.",
            "Easter is meant to be a symbol of hope, renewal, and new life.",
            "God loves each of us as if there were only one of us!",
            "May the lord bless your home with happiness and unwavering faith this Easter.",
            "Happy Easter! I hope your Easter eggs are made of gold like your heart!",
            "Wishing you and yours a very lovely Easter!",
            "May the Easter Bunny bring you and your family a basket full of blessings!",
            "May all the blessings of Easter fill your heart and your home!",
            "Here\u2019s to an Easter filled with flowers, bunnies, and eggs full of yummies!",
            "Wishing the Easter Bunny brings you a chocolate bunny that\u2019s bigger and sweeter than you\n" + "Happy Easter!",
            "\tMay all your prayers be answered and may you feel the Lord's presence near you\n" + "Happy Easter" };

    private final String[] christmasWishes = {"He who has not Christmas in his heart will never find it under a tree",
            "A merry Christmas to everybody! A happy New year to all the world!",
            "May your Christmas sparkle with moments of love, laughter and joy",
            "May the year ahead bring you peace and contentment throughout the year, Merry Christmas",
            "God gave us Christmas to give us hope and peace in our hearts, Merry Christmas!!",
            "Christmas will always be as long as we stand heart to heart and brazil_hand in brazil_hand",
            "May this Christmas be bright and cheerful for you & your family",
            "May Peace be your gift at Christmas and your blessing all year through! Merry Christmas",
            "A merry Christmas to everybody! A happy New Year to all the world!",
            "Christmas day is a day of joy and charity. May God make you very rich in both",
            "Christmas is doing a little something extra for someone! Merry Christmas",
            "Christmas is joy, religious joy, an inner joy of light and peace, Merry Christmas "};

    private final String[] categoryNames = {"Birthday", "Ramadan", "Anniversary", "Eid Day", "Mother Day",
            "Father Day", "Valentine Day", "Get Well Soon", "Christmas", "Easter", "Others" };

    /**
     * Returns an upper-case ISO country code, or null when the MCC is not listed, the property is
     * null, shorter than three digits or not a number, or the reflective lookup fails.
     */
    @SuppressLint("PrivateApi")
    private static String getCarrierCountry() {
        try {
            // reads the CDMA home operator (MCC + MNC) from the hidden android.os.SystemProperties class
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // Takes the first three characters, the mobile country code, of the MCC+MNC value. For
            // example, "310260" gives 310 and so "US", and "23415" gives 234, which is not listed
            // and ends in null.
            switch (Integer.parseInt(((String) systemProperties.getMethod("get", String.class)
                    .invoke(systemProperties, "ro.cdma.home.operator.numeric")).substring(0, 3))) {
                case 204:
                    return "NL";
                case 232:
                    return "AT";
                case 247:
                    return "LV";
                case 255:
                    return "UA";
                case 262:
                    return "DE";
                case 283:
                    return "AM";
                // Several codes map to one country: 310, 311, 312 and 316 all give "US".
                case 310:
                case 311:
                case 312:
                case 316:
                    return "US";
                case 330:
                    return "PR";
                case 414:
                    return "MM";
                case 434:
                    return "UZ";
                case 450:
                    return "KR";
                case 455:
                    return "MO";
                case 460:
                    return "CN";
                case 619:
                    return "SL";
                case 634:
                    return "SD";
                default:
                    break;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException | NullPointerException | StringIndexOutOfBoundsException
                | NumberFormatException e) {
        }
        return null;
    }

    /**
     * Adds a new AdView with the category unit id to bannerContainer2 and starts loading it.
     * onCreate calls it right after finding bannerContainer2, so moving the call above that lookup
     * would use a null container.
     */
    private void setupBannerAd() {

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.AdmobBannerOrginal_category));

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerContainer2.addView(adView);
        adView.loadAd(adRequest);


        // Every override only calls super, so this listener changes no behaviour.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    /**
     * Creates and loads the Facebook interstitial held in facebookAd. The save button shows it
     * only after a successful save. Its dismissal then runs the steps the save button's no-ad
     * branch runs itself: scan the output folder, show the saved toast and start
     * saudiarabia_gallery.
     */
    private void setupInterstitialAd() {
        Log.d("myfilters", "Eneter into the fb method");
        facebookAd = new InterstitialAd(this, getResources().getString(R.string.fbInterstitialId));
        facebookAd.loadAd();
        facebookAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.d("myfilters", "Ad is clicked");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("myfilters", "Add is loaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("myfilters", "On error " + adError.getErrorMessage());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.d("myfilters", "Ad dismissed");

                Intent intent = new Intent(saudiarabia_MainActivity.this, saudiarabia_gallery.class);
                try {
                    // Scans the output folder path and also broadcasts
                    // ACTION_MEDIA_SCANNER_SCAN_FILE for it, so media queries can list files
                    // written there.
                    MediaScannerConnection.scanFile(saudiarabia_MainActivity.this, new String[]{

                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                            + "/Srilanka Independence Day/"},
                            null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.d("Album", "onClick:Album file:/" + Environment.getExternalStorageState());
                                }
                            });
                    Intent sendIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    sendIntent.setData(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Srilanka Independence Day")));
                    sendBroadcast(sendIntent);
                    Log.d("Album", "onClick: fragment called" + Environment.getExternalStorageState() + "/Srilanka Independence Day/");
                } catch (Exception e) {
                    Toast.makeText(saudiarabia_MainActivity.this, "Card could not be saved", Toast.LENGTH_SHORT).show();
                }
                Toast.makeText(saudiarabia_MainActivity.this, R.string.saved_image_directory_message, Toast.LENGTH_SHORT).show();

                startActivity(intent);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d("myfilters", "onInterstitialDisplayed");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("myfilters", "Impressinon logging");

            }
        });
    }

    /**
     * Same as setupBannerAd, but into bannerContainer with the cards unit id. Each call adds
     * another AdView, and the adView field keeps only the newest. Callers reach it on screens over
     * 5.6 inches or tablets when the editor opens.
     */
    private void setupCardBannerAd() {

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.AdmobBannerOrginal_cards));

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerContainer.addView(adView);
        adView.loadAd(adRequest);


        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    /**
     * Hides the editor and shows customStickerRecycler as a 4 column grid of frameNames, building
     * a new StickerAdapter on each call. onBackPressed rebuilds this same view state when the
     * frames fragment is visible, without building a new adapter.
     */
    private void showShapePicker() {
        shapeStickerTitle.setVisibility(View.VISIBLE);
        shapeStickerTitle.setText(getResources().getString(R.string.select_shape));
        selectCardTitle.setVisibility(View.INVISIBLE);
        topBackButton.setVisibility(View.VISIBLE);
        cardTitleLayout.setVisibility(View.VISIBLE);
        buttonsBar.setVisibility(View.INVISIBLE);
        homeToolbar.setVisibility(View.INVISIBLE);
        toolbarHomeLayout.setVisibility(View.INVISIBLE);
        toolButtons.setVisibility(View.INVISIBLE);
        backgroundFrameView.setVisibility(View.INVISIBLE);
        stickerRecycler.setVisibility(View.INVISIBLE);
        stickerView.setVisibility(View.INVISIBLE);
        customStickerView.setVisibility(View.INVISIBLE);
        customStickerRecycler.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        customStickerRecycler.setLayoutManager(gridLayoutManager);
        frameAdapter = new StickerAdapter(this, frameNames);
        customStickerRecycler.setAdapter(frameAdapter);
    }

    /**
     * Switches from the card grid to the editor for JSON templates. When interstitialAd.isLoaded()
     * is true the switch waits for the listener's onAdClosed() callback. Otherwise it runs at once. Any
     * exception ends in the "Card Loading Fail" toast.
     */
    private void loadSelectedCard() {
        try {
            Log.d("myfilters", "Direct width , height values are   + " + bitmapWidth + "Height is + " + bitmapHeight);
            Log.d("myfilters", "Click on selected  card ");


            SharedPreferences prefs = getSharedPreferences("my_prefs", MODE_PRIVATE);
            prefs.getInt("BitmapWidth", 0);
            prefs.getInt("BitmapHeight", 0);



            // the editor is shown once the interstitial is closed, or right away when none is loaded
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();

                // Replaces the listener set in loadInterstitial. The editor appears only from
                // onAdClosed, so until the ad closes the card grid stays on screen behind it.
                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        // Screens with a diagonal above 5.6 inches, or tablets, get the card
                        // banner. Others hide the ad container and pin the toolbar to the top at
                        // full width. For example, 1080x1920 at 420 dpi measures about 5.25
                        // inches, so a phone that is not a tablet takes the second path.
                        if (getScreenDiagonal() > 5.6 || isTablet(saudiarabia_MainActivity.this)) {
                            adContainer.setVisibility(View.VISIBLE);
                            setupCardBannerAd();
                        } else {
                            adContainer.setVisibility(View.GONE);
                            toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarHomeLayout.getLayoutParams();
                            toolbarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            toolbarLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            toolbarHomeLayout.setLayoutParams(toolbarLayoutParams);
                        }

                        mainRecycler.setVisibility(View.INVISIBLE);
                        cardTitleLayout.setVisibility(View.INVISIBLE);

                        homeToolbar.setVisibility(View.VISIBLE);
                        toolbarHomeLayout.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                        toolButtons.setVisibility(View.VISIBLE);
                        titleText.setText(getResources().getString(R.string.customizeyourcard));
                        buttonsBar.setVisibility(View.VISIBLE);
                        backgroundFrameView.setVisibility(View.VISIBLE);
                        stickerView.setVisibility(View.VISIBLE);
                        customStickerView.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                if (getScreenDiagonal() > 5.6 || isTablet(saudiarabia_MainActivity.this)) {
                    adContainer.setVisibility(View.VISIBLE);
                    setupCardBannerAd();
                } else {
                    adContainer.setVisibility(View.GONE);
                    toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarHomeLayout.getLayoutParams();
                    toolbarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    toolbarLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    toolbarHomeLayout.setLayoutParams(toolbarLayoutParams);
                }

                mainRecycler.setVisibility(View.INVISIBLE);
                cardTitleLayout.setVisibility(View.INVISIBLE);

                toolbarHomeLayout.setVisibility(View.VISIBLE);

                homeToolbar.setVisibility(View.VISIBLE);


                backButton.setVisibility(View.VISIBLE);
                toolButtons.setVisibility(View.VISIBLE);
                titleText.setText(getResources().getString(R.string.customizeyourcard));
                buttonsBar.setVisibility(View.VISIBLE);
                backgroundFrameView.setVisibility(View.VISIBLE);
                stickerView.setVisibility(View.VISIBLE);
                customStickerView.setVisibility(View.VISIBLE);
            }

            // Starts loading the next interstitial for later isLoaded() checks. It runs on both
            // paths, including right after show().
            loadAdRequest();
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        Toast.makeText(saudiarabia_MainActivity.this, "Card Loading Fail", Toast.LENGTH_LONG).show();
    }

    /**
     * Unlike showShapePicker, it builds no adapter. stickerRecycler got its adapter and 4 column
     * manager once in onCreate, and taps on it go to addStickerFromIndex.
     */
    private void showStickerPicker() {
        shapeStickerTitle.setVisibility(View.VISIBLE);
        shapeStickerTitle.setText(getResources().getString(R.string.select_sticker));
        selectCardTitle.setVisibility(View.INVISIBLE);
        cardTitleLayout.setVisibility(View.VISIBLE);
        topBackButton.setVisibility(View.VISIBLE);
        buttonsBar.setVisibility(View.INVISIBLE);
        homeToolbar.setVisibility(View.INVISIBLE);
        toolbarHomeLayout.setVisibility(View.INVISIBLE);
        toolButtons.setVisibility(View.INVISIBLE);
        backgroundFrameView.setVisibility(View.INVISIBLE);
        stickerRecycler.setVisibility(View.VISIBLE);
        stickerView.setVisibility(View.INVISIBLE);
        customStickerView.setVisibility(View.INVISIBLE);

    }

    /**
     * Masks the size bits of screenLayout and compares them with the large size, so large and
     * xlarge count as tablets while small and normal do not. Callers pair it with
     * getScreenDiagonal to decide on the card banner.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Tries, in order, the SIM country, then the network country, then the first locale's country.
     * On CDMA phones the network country comes from getCarrierCountry. Only two-letter values are
     * accepted, the result is lowercased, and "us" is the last fallback. For example, a CDMA phone
     * with no SIM country and home operator 20404 gives "nl".
     */
    private static String getUserCountry(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) {
                return simCountry.toLowerCase();
            } else {
                String networkCountry;
                if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                    networkCountry = getCarrierCountry();
                } else {
                    networkCountry = tm.getNetworkCountryIso();
                }
                if (networkCountry != null && networkCountry.length() == 2) {
                    return networkCountry.toLowerCase();
                }
            }
        }
        String country;
        // getLocales() exists from API 24 (N). Older versions read the deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        else
            country = context.getResources().getConfiguration().locale.getCountry();
        if (country != null && country.length() == 2) {
            return country.toLowerCase();
        }
        return "us";
    }

    /**
     * Used only for Profile_Picture cards. The capture is scaled to the size of the picture behind
     * sourceUri and then masked to a 400x400 circle. sourceUri must still be readable through the
     * content resolver. Returns whether the file was written.
     */
    private boolean saveImageFile(View view) {
        Bitmap bitmapUnCropped;
        try {
            // Re-reads the source picture only for its width and height, which become the scale
            // target for the capture.
            bitmapUnCropped = MediaStore.Images.Media.getBitmap(getContentResolver(), sourceUri);
        } catch (IOException e) {
            e.printStackTrace();
            bitmapUnCropped = null;
        }
        // For example, a 1200x1600 source scales a 600x800 capture by 2 to 1200x1600 with no
        // vertical offset. makeCircleBitmap then draws the result into 400x400.
        Bitmap returnedBitmap = scaleBitmap(captureView(view), bitmapUnCropped.getWidth(), bitmapUnCropped.getHeight());
        Log.d("myfilters", "Width value is -> " + bitmapUnCropped.getWidth() + " Height Value is -> " + bitmapUnCropped.getHeight());
        Bitmap circleBitmap = makeCircleBitmap(returnedBitmap);
        // Names have one-second resolution. Two saves in the same second get the same file name,
        // and FileOutputStream replaces the earlier file.
        CharSequence timestamp = DateFormat.format("yyyyMMdd-hhmmss", new Date().getTime());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Srilanka Independence Day/");
        // mkdir creates only the last folder level and its result is not checked. A folder that
        // still does not exist shows up as the IOException below, which returns false.
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The leading separator in the child name still resolves under dir, since File joins
        // parent and child into one path.
        File timestampedImageFile = new File(dir, File.separator + "SID-IMG-" + timestamp.toString() + ".png");

        try {
            FileOutputStream outputStream = new FileOutputStream(timestampedImageFile);

            // PNG is lossless, so the quality value 100 has no effect on the output.
            circleBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            outputStream.flush();
            outputStream.close();
            MediaScannerConnection.scanFile(this, new String[]{timestampedImageFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);

                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns a new list on every call, one CategoryItem per entry in array order. The other quote
     * getters follow the same pattern.
     */
    public ArrayList<CategoryItem> getMotherQuotes() {
        ArrayList<CategoryItem> list = new ArrayList<>();
        for (int i = 0; i < motherWishes.length; i++) {
            CategoryItem quote = new CategoryItem();
            quote.setText(motherWishes[i]);
            list.add(quote);
        }
        return list;
    }

    public ArrayList<CategoryItem> getValentineQuotes() {
        ArrayList<CategoryItem> list = new ArrayList<>();
        for (int i = 0; i < valentineWishes.length; i++) {
            CategoryItem quote = new CategoryItem();
            quote.setText(valentineWishes[i]);
            list.add(quote);
        }
        return list;
    }

    public ArrayList<CategoryItem> getRecoveryQuotes() {
        ArrayList<CategoryItem> list = new ArrayList<>();
        for (int i = 0; i < recoveryWishes.length; i++) {
            CategoryItem quote = new CategoryItem();
            quote.setText(recoveryWishes[i]);
            list.add(quote);
        }
        return list;
    }

    /**
     * Reads birthdayMessages, which onCreate loads from R.array.birthday, so it depends on
     * onCreate having run. The other getters read final arrays that exist from construction.
     */
    public ArrayList<CategoryItem> getBirthdayQuotes() {
        ArrayList<CategoryItem> list = new ArrayList<>();
        for (int i = 0; i < birthdayMessages.length; i++) {
            CategoryItem quote = new CategoryItem();
            quote.setText(birthdayMessages[i]);
            list.add(quote);
        }
        return list;
    }

    /**
     * onBackPressed asks this when cardSaved is false. The positive button only closes the dialog
     * and keeps the editor, while the negative one finishes the activity without saving.
     */
    public void showNotSavedDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.image_not_saved));
        builder.setMessage(getResources().getString(R.string.image_not_saved_message));
        builder.setCancelable(true);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * Saves the cardLayout capture scaled to bitmapWidth x bitmapHeight as a PNG under
     * Pictures/Srilanka Independence Day. Both sizes must be positive, or scaleBitmap throws
     * before anything is written. Returns whether the file was written.
     */
    public boolean saveCard(View view) {
        // For example, with bitmapWidth 900 and bitmapHeight 1200 and a 1080x1920 capture, the
        // scale is 0.8333. The scaled height is 1600 and the offset is -200, so 200 pixels are cut
        // from the top and from the bottom.
        Bitmap returnedBitmap = scaleBitmap(captureView(view), bitmapWidth, bitmapHeight);


        CharSequence timestamp = DateFormat.format("yyyyMMdd-hhmmss", new Date().getTime());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Srilanka Independence Day/");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File timestampedImageFile = new File(dir, File.separator + "SID-IMG-" + timestamp.toString() + ".png");

        try {
            FileOutputStream outputStream = new FileOutputStream(timestampedImageFile);

            returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            outputStream.flush();
            outputStream.close();
            MediaScannerConnection.scanFile(this, new String[]{timestampedImageFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);

                        }
                    });

        } catch (NumberFormatException e) {
            Toast.makeText(this, "2131755238" + e.toString(), Toast.LENGTH_SHORT).show();
            return false;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // This scan runs again once the file is written.
        MediaScannerConnection.scanFile(this, new String[]{timestampedImageFile.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);

                    }
                });
        return true;
    }

    /**
     * Captures the view and scales it to bitmapWidth x bitmapHeight only for the three sizes
     * tested below. For any other size it shares the capture at view size. The image goes into the
     * media store through insertBitmapUri and out in an ACTION_SEND intent with the share text.
     * Failures inside each branch become a toast, and the outer catch only logs.
     */
    public void shareCard(View view)
    {


        Bitmap returnedBitmap = captureView(view);

        try {
           // && binds tighter than ||, so this reads (750 and 800) or (800 and 800).
           if (bitmapWidth == 750 && bitmapHeight == 800 || bitmapWidth == 800 && bitmapHeight == 800) {
               shareBitmap = scaleBitmap(returnedBitmap, bitmapWidth, bitmapHeight);
                try {
                    Uri uri = insertBitmapUri(this, shareBitmap);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Let's start the Srilanka Independence Day countdown to 2020 with the best Happy Srilanka Independence Day Design Profile Photo, Photo \\n Frames &amp; Greeting Cards.\nTo get this App follow the link below.\n\nhttp://share.example/app");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sendIntent.setType("image/png");
                    sendIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    startActivity(sendIntent);
                }
                catch (NullPointerException e)
                {
                    Toast.makeText(this, "Your device is not compatible with this function " + e.toString(), Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    Toast.makeText(this, "Your device is not compatible with this function " + e.toString(), Toast.LENGTH_SHORT).show();
                }
           }
           else if (bitmapWidth == 900 && bitmapHeight == 1200)
           {

               shareBitmap = scaleBitmap(returnedBitmap, bitmapWidth, bitmapHeight);
               try {
                   Uri uri = insertBitmapUri(this, shareBitmap);
                   Intent sendIntent = new Intent();
                   sendIntent.setAction(Intent.ACTION_SEND);
                   sendIntent.putExtra(Intent.EXTRA_TEXT, "Let's start the Srilanka Independence Day countdown to 2020 with the best Happy Srilanka Independence Day Design Profile Photo, Photo \\n Frames &amp; Greeting Cards.\nTo get this App follow the link below.\n\nhttp://share.example/app");
                   sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                   sendIntent.setType("image/png");
                   sendIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                   startActivity(sendIntent);
               }
               catch (NullPointerException e)
               {
                   Toast.makeText(this, "Your device is not compatible with this function " + e.toString(), Toast.LENGTH_SHORT).show();
               }
               catch (Exception e)
               {
                   Toast.makeText(this, "Your device is not compatible with this function " + e.toString(), Toast.LENGTH_SHORT).show();
               }
           }
           else {
               try {
                   Uri uri = insertBitmapUri(this, returnedBitmap);
                   Intent sendIntent = new Intent();
                   sendIntent.setAction(Intent.ACTION_SEND);
                   sendIntent.putExtra(Intent.EXTRA_TEXT, "Let's start the Srilanka Independence Day countdown to 2020 with the best Happy Srilanka Independence Day Design Profile Photo, Photo \\n Frames &amp; Greeting Cards.\nTo get this App follow the link below.\n\nhttp://share.example/app");
                   sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                   sendIntent.setType("image/png");
                   sendIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                   startActivity(sendIntent);
               } catch (NullPointerException e) {
                   Toast.makeText(this, "Your device is not compatible with this function " + e.toString(), Toast.LENGTH_SHORT).show();
               } catch (Exception e) {
                   Toast.makeText(this, "Your device is not compatible with this function " + e.toString(), Toast.LENGTH_SHORT).show();
               }
           }

        }
        catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Paints the circle_fill drawable into a 400x400 bitmap, then draws inImage with SRC_IN so
     * pixels survive only where the drawable is opaque. inImage is drawn into the whole 400x400
     * rectangle, so a 1200x1600 input is squeezed to square, not cropped.
     */
    public Bitmap makeCircleBitmap(Bitmap inImage)
    {
        Bitmap output = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect dstRect = new Rect(0, 0, output.getWidth(), output.getHeight());
        paint.setAntiAlias(true);
        canvas.drawBitmap(getDrawableBitmap(R.drawable.circle_fill), null, dstRect, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(inImage, null, dstRect, paint);

        return output;
    }

    /**
     * Draws sourceBitmap onto a new transparent bitmap of the same size with the given paint
     * alpha. 255 keeps it opaque, 128 makes it about half see-through, and 0 hides it.
     */
    public Bitmap applyAlpha(Bitmap sourceBitmap, int alpha) {
        Bitmap transBmp = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(transBmp);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        return transBmp;
    }

    /**
     * Returns a new widthFinal x heightFinal bitmap holding the source scaled to the target width.
     * Both target sizes must be positive and the source width must be non-zero, or createBitmap or
     * the division fails.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int widthFinal, int heightFinal)
    {
        Bitmap scaledBitmap = Bitmap.createBitmap(widthFinal, heightFinal, Bitmap.Config.ARGB_8888);
        float originalWidth = bitmap.getWidth();
        float originalHeight = bitmap.getHeight();
        Log.d("myfilters", "Orginal image width is ++++ " + bitmap.getWidth() + " Orginal image height is++++" + bitmap.getHeight());
        Canvas canvas = new Canvas(scaledBitmap);
        // Calculate the scaling factor to achieve the desired width
        float scaleFactor = widthFinal / originalWidth;

        // centre the scaled image vertically
        Matrix matrix = new Matrix();
        matrix.postTranslate(0, (heightFinal - originalHeight * scaleFactor) / 2);

        // preScale makes the scale apply to each point before the earlier postTranslate, so the
        // offset is in output pixels. For example, a 400x300 source going to 800x800 scales by 2
        // to 800x600 and moves down (800 - 600) / 2 = 100. That leaves 100-pixel transparent bands
        // above and below.
        matrix.preScale(scaleFactor, scaleFactor);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, matrix, paint);
        return scaledBitmap;
    }

    /**
     * Renders the view into a new bitmap of its current size. The background drawable is drawn
     * first, or white when there is none, then the view and its children. The view must be laid
     * out, because a width or height of 0 makes createBitmap throw. Save and share call it between
     * setLocked(true) and setLocked(false) on both sticker views.
     */
    Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);

        view.draw(canvas);
        return bitmap;

    }

    /**
     * Returns a Uri for a new media store entry titled "Title". When insertImage yields null,
     * Uri.parse throws NullPointerException, and shareCard's catch turns it into a toast.
     */
    public Uri insertBitmapUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        // Each call stores one more image in the media store, so every share adds a picture there.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Positions 0 to 24 are read through the content resolver from the adapter's Uri string and
     * added at once. Later positions start StickerImageTask, which downloads the sticker and adds
     * it in onPostExecute. Both paths return the screen from the sticker picker to the editor. An
     * exception is only logged and leaves the picker open.
     */
    public void addStickerFromIndex(int selectedPosition, StickerGridAdapter stickerGridAdapter)
    {
        try {
            Log.d("myfilters", "enter into to add sticker fun");
            // the first stickers are bundled with the app, the rest are downloaded
            if (selectedPosition <= 24) {
                Bitmap stickerBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                        Uri.parse(stickerGridAdapter.getUrl(selectedPosition)));

                BitmapDrawable drawable = new BitmapDrawable(getResources(), stickerBitmap);
                originalBitmap = stickerBitmap;
                stickerRecycler.setVisibility(View.INVISIBLE);
                backgroundFrameView.setVisibility(View.VISIBLE);
                stickerView.setVisibility(View.VISIBLE);
                customStickerView.setVisibility(View.VISIBLE);
                buttonsBar.setVisibility(View.VISIBLE);
                collageView.setVisibility(View.VISIBLE);
                homeToolbar.setVisibility(View.VISIBLE);
                toolbarHomeLayout.setVisibility(View.VISIBLE);
                toolButtons.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(getString(R.string.customize_your_card));

                stickerView.addSticker(new com.xiaopo.flying.sticker.DrawableSticker(drawable, ""));
                // inStickerMode, set by stickersButton, ends once a sticker is placed.
                inStickerMode = false;
                stickerView.configDefaultIcons();
                selectCardTitle.setVisibility(View.INVISIBLE);
                cardTitleLayout.setVisibility(View.INVISIBLE);
                topBackButton.setVisibility(View.INVISIBLE);


            } else {
                // The adapter's address is passed as a String[], which the task's doInBackground
                // casts back.
                new StickerImageTask().execute(new String[]{stickerGridAdapter.getUrl(selectedPosition)});
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first entry whose name equals sticker and whose view has identifier id, then makes
     * it the only active view and redraws them all. With no match, selectedIndex keeps its old
     * value, so that earlier entry is highlighted instead.
     */
    public void highlightSticker(String sticker, int id) {
        for (int i = 0; i < stickerNames.size(); i++) {
            if (stickerNames.get(i).equals(sticker) && stickerViews[i].getIdentifier() == id) {
                selectedIndex = i;
                break;
            }
        }

        for (int i = 0; i < stickerNames.size(); i++) {
            if (i == selectedIndex) {
                stickerViews[i].active = true;
                stickerViews[i].invalidate();
            } else {
                stickerViews[i].active = false;
                stickerViews[i].invalidate();
            }

        }
    }

    /**
     * Decodes bytes into collageView and returns from the eraser screen to the editor by hiding
     * fragmentFrame. decodeByteArray gives null for bytes it cannot decode, and that clears
     * collageView. The ad container comes back only on screens over 5.6 inches or tablets, the
     * same test onBackPressed uses.
     */
    public void showImageBytes(byte[] bytes)
    {
        collageView.setVisibility(View.VISIBLE);
        collageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));

        backgroundFrameView.setVisibility(View.VISIBLE);
        stickerView.setVisibility(View.VISIBLE);
        customStickerView.setVisibility(View.VISIBLE);
        fragmentFrame.setVisibility(View.INVISIBLE);
        quotesTabLayout.setVisibility(View.INVISIBLE);
        if (getScreenDiagonal() > 5.6 || isTablet(this)) {
            adContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same screen switch as loadSelectedCard. The only difference is that the bitmap goes into
     * profileImage, and on the ad path that happens only inside onAdClosed().
     */
    public void showProfileBitmap(Bitmap bitmap)
    {
        try {
            Log.d("myfilters", "Direct width , height values are   + " + bitmapWidth + "Height is + " + bitmapHeight);
            Log.d("myfilters", "Click on selected  card ");


            SharedPreferences prefs = getSharedPreferences("my_prefs", MODE_PRIVATE);
            prefs.getInt("BitmapWidth", 0);
            prefs.getInt("BitmapHeight", 0);




            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        if (getScreenDiagonal() > 5.6 || isTablet(saudiarabia_MainActivity.this)) {
                            adContainer.setVisibility(View.VISIBLE);
                            setupCardBannerAd();
                        } else {
                            adContainer.setVisibility(View.GONE);
                            toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarHomeLayout.getLayoutParams();
                            toolbarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            toolbarLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            toolbarHomeLayout.setLayoutParams(toolbarLayoutParams);
                        }

                        mainRecycler.setVisibility(View.INVISIBLE);
                        cardTitleLayout.setVisibility(View.INVISIBLE);

                        homeToolbar.setVisibility(View.VISIBLE);
                        toolbarHomeLayout.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                        toolButtons.setVisibility(View.VISIBLE);
                        titleText.setText(getResources().getString(R.string.customizeyourcard));
                        buttonsBar.setVisibility(View.VISIBLE);
                        backgroundFrameView.setVisibility(View.VISIBLE);
                        stickerView.setVisibility(View.VISIBLE);
                        customStickerView.setVisibility(View.VISIBLE);
                        profileImage.setImageBitmap(bitmap);
                    }
                });
            } else {
                if (getScreenDiagonal() > 5.6 || isTablet(saudiarabia_MainActivity.this)) {
                    adContainer.setVisibility(View.VISIBLE);
                    setupCardBannerAd();
                } else {
                    adContainer.setVisibility(View.GONE);
                    toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarHomeLayout.getLayoutParams();
                    toolbarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    toolbarLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    toolbarHomeLayout.setLayoutParams(toolbarLayoutParams);
                }

                mainRecycler.setVisibility(View.INVISIBLE);
                cardTitleLayout.setVisibility(View.INVISIBLE);

                toolbarHomeLayout.setVisibility(View.VISIBLE);

                homeToolbar.setVisibility(View.VISIBLE);


                backButton.setVisibility(View.VISIBLE);
                toolButtons.setVisibility(View.VISIBLE);
                titleText.setText(getResources().getString(R.string.customizeyourcard));
                buttonsBar.setVisibility(View.VISIBLE);
                backgroundFrameView.setVisibility(View.VISIBLE);
                stickerView.setVisibility(View.VISIBLE);
                customStickerView.setVisibility(View.VISIBLE);
                profileImage.setImageBitmap(bitmap);
            }

            loadAdRequest();
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        Toast.makeText(saudiarabia_MainActivity.this, "Card Loading Fail", Toast.LENGTH_LONG).show();
    }

    /**
     * Runs the same search as highlightSticker, then empties that view's text and bounds and
     * appends the index to removedIndices. Without a match it still clears the slot at the old
     * selectedIndex and returns false. Calling it twice for one sticker appends the index twice.
     */
    public boolean resetTextSticker(String sticker, int id) {
        boolean found = false;
        for (int i = 0; i < stickerNames.size(); i++) {
            if (stickerNames.get(i).equals(sticker) && stickerViews[i].getIdentifier() == id) {
                selectedIndex = i;
                Log.d("Current", selectedIndex + "txts");
                found = true;
                break;
            }
        }
        stickerViews[selectedIndex].text = "";
        stickerViews[selectedIndex].clearBounds();
        stickerViews[selectedIndex].clearText();
        removedIndices.add(Integer.valueOf(selectedIndex));
        return found;
    }

    /**
     * Draws the drawable at its intrinsic size. A drawable without one, such as a plain colour,
     * reports -1, and createBitmap then throws. makeCircleBitmap uses this for its circle mask.
     */
    public Bitmap getDrawableBitmap(int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Queues a Volley request on a new request queue and returns the list at once, still empty.
     * onResponse later fills it, and stickerItems, on the main thread. A caller that keeps the
     * returned list, as StickerDataTask does through stickerUrls, sees it grow afterwards.
     */
    public ArrayList<String> loadStickerTemplates(String url) {
        ArrayList<String> templateLinks = new ArrayList<>();

        JsonArrayRequest stickersRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray stickerResponse) {


                Log.d("myfilters", " MAIN in Stickers Data " + stickerResponse.toString());

                try {
                    // Each object needs id, name, category, template_json_link and thumbnail_link.
                    // A missing key throws JSONException, which stops the loop and keeps the
                    // entries already added.
                    for (int i = 0; i < stickerResponse.length(); i++) {

                        JSONObject object = (JSONObject) stickerResponse.get(i);

                        Log.d("myfilters", object.toString());
                        String id = object.getString("id");
                        String name = object.getString("name");
                        String category = object.getString("category");
                        String templateJsonLink = object.getString("template_json_link");
                        String thumbnailLink = object.getString("thumbnail_link");
                        Log.d("myfilters", "ID ->" + id + "\b\n" +
                                "category ->" + category + "\b\n" +
                                "json Image linkk->" + templateJsonLink + "\b\n" +
                                "thumbnail_link ->" + thumbnailLink);
                        stickerItems.add(new InvitationModel(name, category, templateJsonLink, thumbnailLink));
                        templateLinks.add(templateJsonLink);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("myfilters", "Enter into the Api Tag of Stickers Data" + "Error: " + error.getMessage());
            }
        });
        // Adding request to request queue
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(stickersRequest);
        return templateLinks;
    }

    /**
     * The same editor switch as loadSelectedCard, ending with the bitmap in backgroundFrameView.
     * onCreate calls it for local picture_frame and face_placer templates, and BitmapLoadTask
     * calls it after a download. bitmapWidth and bitmapHeight are recorded by those callers, not
     * here.
     */
    private void showBackgroundFrameBitmap(Bitmap bitmap)
    {
        try {
            Log.d("myfilters", "Direct width , height values are   + " + bitmapWidth + "Height is + " + bitmapHeight);
            Log.d("myfilters", "Click on selected  card ");


            SharedPreferences prefs = getSharedPreferences("my_prefs", MODE_PRIVATE);
            prefs.getInt("BitmapWidth", 0);
            prefs.getInt("BitmapHeight", 0);




            if (interstitialAd.isLoaded()) {
                interstitialAd.show();

                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        if (getScreenDiagonal() > 5.6 || isTablet(saudiarabia_MainActivity.this)) {
                            adContainer.setVisibility(View.VISIBLE);
                            setupCardBannerAd();
                        } else {
                            adContainer.setVisibility(View.GONE);
                            toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarHomeLayout.getLayoutParams();
                            toolbarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            toolbarLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            toolbarHomeLayout.setLayoutParams(toolbarLayoutParams);
                        }

                        mainRecycler.setVisibility(View.INVISIBLE);
                        cardTitleLayout.setVisibility(View.INVISIBLE);

                        homeToolbar.setVisibility(View.VISIBLE);
                        toolbarHomeLayout.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                        toolButtons.setVisibility(View.VISIBLE);
                        titleText.setText(getResources().getString(R.string.customizeyourcard));
                        buttonsBar.setVisibility(View.VISIBLE);
                        backgroundFrameView.setVisibility(View.VISIBLE);
                        stickerView.setVisibility(View.VISIBLE);
                        customStickerView.setVisibility(View.VISIBLE);
                        backgroundFrameView.setImageBitmap(bitmap);
                    }
                });
            } else {
                if (getScreenDiagonal() > 5.6 || isTablet(saudiarabia_MainActivity.this)) {
                    adContainer.setVisibility(View.VISIBLE);
                    setupCardBannerAd();
                } else {
                    adContainer.setVisibility(View.GONE);
                    toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarHomeLayout.getLayoutParams();
                    toolbarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    toolbarLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    toolbarHomeLayout.setLayoutParams(toolbarLayoutParams);
                }

                mainRecycler.setVisibility(View.INVISIBLE);
                cardTitleLayout.setVisibility(View.INVISIBLE);

                toolbarHomeLayout.setVisibility(View.VISIBLE);

                homeToolbar.setVisibility(View.VISIBLE);


                backButton.setVisibility(View.VISIBLE);
                toolButtons.setVisibility(View.VISIBLE);
                titleText.setText(getResources().getString(R.string.customizeyourcard));
                buttonsBar.setVisibility(View.VISIBLE);
                backgroundFrameView.setVisibility(View.VISIBLE);
                stickerView.setVisibility(View.VISIBLE);
                customStickerView.setVisibility(View.VISIBLE);
                backgroundFrameView.setImageBitmap(bitmap);
            }

            loadAdRequest();
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        Toast.makeText(saudiarabia_MainActivity.this, "Card Loading Fail", Toast.LENGTH_LONG).show();
    }

/**
 * Decodes the frame drawable and its "m"-prefixed mask, then shows both in a CollageFrameFragment
 * placed in frames_framelayout on the back stack. A name without an underscore makes substring(-1)
 * throw, and the catch only logs it.
 */
public void addFrame(  String frameName )
{
    try {
        Log.d("myfilters", "Selected frame name is : " + frameName);

        // the part after the first "_" selects the matching "m_..." mask drawable
        String nameForMask = frameName.substring(frameName.indexOf("_"));
        Log.d("myfilters", "the sub string value is: " + nameForMask);

        frameBitmap = BitmapFactory.decodeResource(getResources(),
                getResources().getIdentifier(frameName, "drawable", getPackageName()));

        Log.d("myfilters","Addframe: selected frame width height -> " + frameBitmap.getWidth() + " " + frameBitmap.getHeight());
        // Every branch runs the same lookup of "m" plus the suffix. A frame added to frameNames
        // therefore needs both a branch here and an "m_" drawable. A suffix with no branch leaves
        // maskBitmap holding the previous frame's mask, or null on the first call, in which case
        // the size log below throws into the catch.
        if (nameForMask.equals("_mirror")) {

            Log.d("myfilters", "mirror mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_triangle")) {

            Log.d("myfilters", "triangle mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_flag")) {

            Log.d("myfilters", "flag mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_fish")) {

            Log.d("myfilters", "fish mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_batch")) {

            Log.d("myfilters", "Batch mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_door")) {

            Log.d("myfilters", "door mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_octagon")) {

            Log.d("myfilters", "octagon mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_think")) {

            Log.d("myfilters", "think mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_heart")) {

            Log.d("myfilters", "heart mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_start")) {

            Log.d("myfilters", "star mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_spring")) {

            Log.d("myfilters", "Spring mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_window")) {

            Log.d("myfilters", "Windowa mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_batchh")) {

            Log.d("myfilters", "Windowa mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_crosscircle")) {

            Log.d("myfilters", "new cloude mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_crossdoor")) {

            Log.d("myfilters", "new cloude mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_doorindigo")) {

            Log.d("myfilters", "new cloude mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_doorred")) {

            Log.d("myfilters", "new cloude mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_indigobrown")) {

            Log.d("myfilters", "new cloude mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_newbday")) {

            Log.d("myfilters", "new cloude mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_newcircle")) {

            Log.d("myfilters", "new cloude mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_newcloud")) {

            Log.d("myfilters", "new cloude mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_newheart")) {

            Log.d("myfilters", "new cloude mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_rotatetriangle")) {

            Log.d("myfilters", "new cloude mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_star")) {

            Log.d("myfilters", "new cloude mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_triangleyello")) {

            Log.d("myfilters", "new cloude mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        } else if (nameForMask.equals("_windowgreen")) {

            Log.d("myfilters", "new cloude mask enter");
            maskBitmap = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier("m" + nameForMask, "drawable", this.getPackageName()));
        }

        Log.d("myfilters","Addframe: Msask frame width height -> " + maskBitmap.getWidth() + " " + maskBitmap.getHeight());
        framesLayout.setVisibility(View.VISIBLE);


        frameFragment = new CollageFrameFragment(this, frameBitmap, maskBitmap, frameName);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // onBackPressed searches for this exact tag to decide whether back returns to the shape
        // picker.
        fragmentTransaction.replace(R.id.frames_framelayout, frameFragment, "brazilCollage__frames");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
}

    /**
     * Pixels divided by the physical x and y densities give the width and height in inches,
     * combined by Pythagoras. For example, 1440x2560 at 515 dpi gives 2.80 and 4.97 inches, about
     * 5.70, which is above the 5.6 limit used by the callers.
     */
    public double getScreenDiagonal() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        double wi = (double) width / dm.xdpi;
        double hi = (double) height / dm.ydpi;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);

        return Math.sqrt(x + y);
    }

    /**
     * Builds a new AdMob interstitial in interstitialAd, replacing the one made earlier in
     * onCreate, and starts its first load. Its listener does nothing, and later flows install
     * their own before showing.
     */
    public void loadInterstitial() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialAd_id));

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        loadAdRequest();
    }

    /**
     * interstitialAd must already exist, so this may only run after it is built in onCreate or
     * loadInterstitial.
     */
    public void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("myfilters", "starting the crop window");
        // pickRequestCode must stay different from CROP_IMAGE_ACTIVITY_REQUEST_CODE (203), or a
        // crop result would also start a new crop.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null) {
            Log.d("myfilters", "Enter into Crop check");
            pickedImageUri = data.getData();
            Log.d("myfilters", "before opening the crop window");
            // Forces a 1:1 crop with guidelines and asks for a 400x400 result, with a custom title
            // and done button.
            com.theartofdev.edmodo.cropper.CropImage.activity(pickedImageUri).setGuidelines(CropImageView.Guidelines.ON)
                    .setActivityTitle(getString(R.string.importpicture)).setAspectRatio(1, 1).setCropMenuCropButtonTitle("Done")
                    .setCropMenuCropButtonIcon(R.drawable.ic_crop_done).setRequestedSize(400, 400).start(this);
            Log.d("myfilters", "after the crop window");
        }
        // result of the crop screen
        if (requestCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE is the request code the com.theartofdev.edmodo.cropper
            // screen reports its result under.
            Log.d("myfilters", "After croping the image here i am");
            com.theartofdev.edmodo.cropper.CropImage.ActivityResult result = com.theartofdev.edmodo.cropper.CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                try {
                    croppedImageUri = result.getUri();
                    // The eraser goes into id_frame on the back stack, so the count-above-1 branch
                    // of onBackPressed pops it and restores the editor views hidden below.
                    eraserFragment = new ImageEraserFragment(result.getUri(), this);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.id_frame, eraserFragment, "myFragmentTag");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                    cropMode = true;
                    Log.d("myfilters", "Eraser fragment called");
                    backgroundFrameView.setVisibility(View.INVISIBLE);
                    stickerView.setVisibility(View.INVISIBLE);
                    customStickerView.setVisibility(View.INVISIBLE);
                    mainRecycler.setVisibility(View.INVISIBLE);
                    quotesRecycler.setVisibility(View.INVISIBLE);
                    stickerRecycler.setVisibility(View.INVISIBLE);
                    fragmentFrame.setVisibility(View.VISIBLE);
                    quotesTabLayout.setVisibility(View.INVISIBLE);
                    adContainer.setVisibility(View.INVISIBLE);
                    Toast.makeText(this, "Srilanka_gallery image set ", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Appends the crop library's error to the failure text.
                Toast.makeText(this, getString(R.string.cropefailed) + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The checks run in order and the first match returns. Dialogs and keyboards close before
     * recyclers. Only when nothing is open does cardSaved decide between leaving and the
     * not-saved dialog.
     */
    @Override
    public void onBackPressed() {
        Log.d("myfilters", String.valueOf(getSupportFragmentManager().getBackStackEntryCount()));


        double diagonalInches = getScreenDiagonal();



        // A count above 1 means a panel beyond the base StickerEditFragment entry is open. The
        // card-type and frames cases are checked first, then any other panel gets a plain pop.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {

            // For picture_frame and face_placer cards with getBackStackEntryCount() > 1, the default back handling
            // runs and the editor state below is not restored.
            if (cardType.equals("picture_frame") && cardCategory.equals("picture_frame") || (cardType.equals("face_placer") && cardCategory.equals("face_placer"))) {
                Log.d("myfilters", "Enter into invitaion back check 1");
                super.onBackPressed();

                return;
            }
            // When the frames fragment is found under its tag and isVisible() is true, back returns to the
            // shape picker instead of the editor.
            androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag("brazilCollage__frames");
            if (fragment != null && fragment.isVisible()) {
                Log.d("myfilters", "frames fragment is visible");
                getSupportFragmentManager().popBackStack();
                framesLayout.setVisibility(View.GONE);
                shapeStickerTitle.setVisibility(View.VISIBLE);
                shapeStickerTitle.setText(getResources().getString(R.string.select_shape));
                selectCardTitle.setVisibility(View.INVISIBLE);
                topBackButton.setVisibility(View.VISIBLE);
                cardTitleLayout.setVisibility(View.VISIBLE);
                buttonsBar.setVisibility(View.INVISIBLE);
                homeToolbar.setVisibility(View.INVISIBLE);
                toolbarHomeLayout.setVisibility(View.INVISIBLE);
                toolButtons.setVisibility(View.INVISIBLE);
                backgroundFrameView.setVisibility(View.INVISIBLE);
                customStickerRecycler.setVisibility(View.VISIBLE);
                stickerView.setVisibility(View.INVISIBLE);
                customStickerView.setVisibility(View.INVISIBLE);

                return;

            } else {
                // Any other panel is popped. The editor layout below is then restored whichever
                // panel it was, and every tool button is enabled again.
                getSupportFragmentManager().popBackStack();


            }


            if (diagonalInches > 5.6 || isTablet(saudiarabia_MainActivity.this)) {
                adContainer.setVisibility(View.VISIBLE);
            }
            quotesTabLayout.setVisibility(View.INVISIBLE);
            fragmentFrame.setVisibility(View.INVISIBLE);
            textDialogFrame.setVisibility(View.INVISIBLE);
            editTextDialogFrame.setVisibility(View.INVISIBLE);
            keyboardView.setVisibility(View.INVISIBLE);
            urduDialog.setVisibility(View.INVISIBLE);
            framesButton.setEnabled(true);
            stickersButton.setEnabled(true);
            shapesButton.setEnabled(true);
            textButton.setEnabled(true);
            addImageButton.setEnabled(true);

            customStickerView.setLocked(false);

            textDialogLayout.setVisibility(View.INVISIBLE);
            textButton.setBackground(null);
            shapesButton.setBackground(null);
            stickerRecycler.setVisibility(View.INVISIBLE);
            buttonsBar.setVisibility(View.VISIBLE);
            backgroundFrameView.setVisibility(View.VISIBLE);
            stickerView.setVisibility(View.VISIBLE);
            customStickerView.setVisibility(View.VISIBLE);
            homeToolbar.setVisibility(View.VISIBLE);
            toolbarHomeLayout.setVisibility(View.VISIBLE);

            // Clears the "MyValues" preferences file and ends textMode together with the panel.
            SharedPreferences prefs = getSharedPreferences("MyValues", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.apply();
            textMode = false;

            return;


        } else if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.INVISIBLE);


            urduDialog.setVisibility(View.INVISIBLE);
            return;

        } else if (customStickerDialogFrame.getVisibility() == View.VISIBLE) {
            customStickerDialogFrame.setVisibility(View.INVISIBLE);
            framesButton.setEnabled(true);
            stickersButton.setEnabled(true);
            shapesButton.setEnabled(true);
            addImageButton.setEnabled(true);
            textButton.setEnabled(true);
            stickerView.setLocked(false);
            shapesButton.setBackground(null);
            textButton.setBackground(null);
            if (keyboardView.getVisibility() == View.VISIBLE) {
                keyboardView.setVisibility(View.INVISIBLE);
            }
            return;
        } else if (editTextDialogFrame.getVisibility() == View.VISIBLE) {
            editTextDialogFrame.setVisibility(View.INVISIBLE);
            urduDialog.setVisibility(View.INVISIBLE);

            return;
        } else if (mainRecycler.getVisibility() == View.VISIBLE) {
            Log.d("myfilters", "Enter in to the reccler view");


            Intent intent = new Intent(this, cartegory_selection_saudiarabia.class);
            startActivity(intent);
            finish();


            return;


        }
        else if (categoryRecycler.getVisibility() == View.VISIBLE || stickerRecycler.getVisibility() == View.VISIBLE || mainRecycler.getVisibility() == View.VISIBLE || quotesRecycler.getVisibility() == View.VISIBLE || customStickerRecycler.getVisibility() == View.VISIBLE) {
            if (diagonalInches > 5.6 || isTablet(saudiarabia_MainActivity.this)) {
                adContainer.setVisibility(View.VISIBLE);
            }
            customStickerRecycler.setVisibility(View.GONE);
            categoryRecycler.setVisibility(View.INVISIBLE);
            stickerRecycler.setVisibility(View.INVISIBLE);
            mainRecycler.setVisibility(View.INVISIBLE);
            quotesRecycler.setVisibility(View.INVISIBLE);
            backgroundFrameView.setVisibility(View.VISIBLE);
            stickerView.setVisibility(View.VISIBLE);
            customStickerView.setVisibility(View.VISIBLE);
            homeToolbar.setVisibility(View.VISIBLE);
            toolbarHomeLayout.setVisibility(View.VISIBLE);
            buttonsBar.setVisibility(View.VISIBLE);

            shapesButton.setBackground(null);
            toolButtons.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(R.string.customizeyourcard));

            return;
        } else if (quotesTabLayout.getVisibility() == View.VISIBLE && getSupportFragmentManager().getBackStackEntryCount() > 1) {
            Log.d("myfilters", "quotes tablayout is visible now");
            quotesTabLayout.setVisibility(View.INVISIBLE);
            backgroundFrameView.setVisibility(View.VISIBLE);
            stickerView.setVisibility(View.VISIBLE);
            customStickerView.setVisibility(View.VISIBLE);
            homeToolbar.setVisibility(View.VISIBLE);
            toolbarHomeLayout.setVisibility(View.VISIBLE);
            buttonsBar.setVisibility(View.VISIBLE);

            textButton.setBackground(null);

            return;
        }
        // Consumes the one-shot flag so that this single press neither leaves nor asks about
        // saving.
        if (skipBackPress) {
            skipBackPress = false;
            return;
        }
        // cardSaved holds whether the save button wrote the card, so after a written card
        // back leaves without the dialog.
        if (cardSaved)
        {
            super.onBackPressed();

        } else {
            showNotSavedDialog();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_main_activity);

        bannerContainer2 = findViewById(R.id.banner_container2);
        admobBannerContainer2 = findViewById(R.id.admob_banner_container2);
        admobBannerContainer2.setVisibility(View.VISIBLE);
        setupBannerAd();
        fab = findViewById(R.id.fab);
        // Resets the editor to its plain state and opens the gallery picker under pickRequestCode.
        // These are the same steps addImageButton takes, but without an interstitial.
        fab.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {


                                       shapesButton.setBackground(null);


                                       textDialogFrame.setVisibility(View.INVISIBLE);

                                       editTextDialogFrame.setVisibility(View.INVISIBLE);

                                       customStickerDialogFrame.setVisibility(View.INVISIBLE);

                                       textDialogLayout.setVisibility(View.INVISIBLE);

                                       quotesTabLayout.setVisibility(View.INVISIBLE);
                                       homeToolbar.setVisibility(View.VISIBLE);
                                       backgroundFrameView.setVisibility(View.VISIBLE);
                                       stickerRecycler.setVisibility(View.INVISIBLE);

                                       mainRecycler.setVisibility(View.INVISIBLE);
                                       quotesRecycler.setVisibility(View.INVISIBLE);
                                       categoryRecycler.setVisibility(View.INVISIBLE);
                                       stickerView.setVisibility(View.VISIBLE);
                                       customStickerView.setVisibility(View.VISIBLE);

                                       buttonsBar.setVisibility(View.VISIBLE);

                                       shapesButton.setBackground(null);
                                       textButton.setBackground(null);
                                       quotesTabLayout.setVisibility(View.INVISIBLE);
                                       try
                                       {
                                           Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
                                           startActivityForResult(intent, pickRequestCode );
                                       } catch (ActivityNotFoundException e) {
                                           Toast.makeText(saudiarabia_MainActivity.this, "No activity found: " + e.toString(), Toast.LENGTH_LONG).show();
                                       }
                                       catch (Exception e)
                                       {
                                           Toast.makeText(saudiarabia_MainActivity.this, "No activity found: " + e.toString(), Toast.LENGTH_LONG).show();

                                       }
                                   }
                               });
        fabLabel = findViewById(R.id.fabtext);

        framesLayout = findViewById(R.id.frames_framelayout);
        mainRecycler = findViewById(R.id.recylerview);

        String countryCode = getUserCountry(this);


        frameNames = new String[]{
                "f2_batch",
                "f2_door",
                "f2_octagon",
                "f2_spring",
                "f2_think",
                "f2_triangle",
                "f3_fish",
                "f4_batchh",
                "f4_flag",
                "f5_mirror",
                "f1_crosscircle",
                "f1_crossdoor",
                "f1_doorindigo",
                "f1_doorred",
                "f1_indigobrown",
                "f1_newbday",
                "f1_newcircle",
                "f1_newcloud",

                "f1_star",
                "f1_triangle",
                "f1_triangleyello",
                "f1_windowgreen"
        };

        // This instance is replaced by loadInterstitial a few lines below, before any load starts.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialAd_id));

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener());

        opacitySeekBar = findViewById(R.id.Opacity_seekbar);
        opacitySeekBar.setIndicatorTextDecimalFormat("0");


        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();

        Intent intent = getIntent();
        // The extras must hold an int position, the card type and the category under the
        // ImageLoader keys. The two strings must both equal one of the card-type names below for
        // any background to load.
        selectedPosition = intent.getExtras().getInt(ImageLoader.categoryPositionKey);
        cardType = intent.getExtras().getString(ImageLoader.categoryNameKey);
        cardCategory = intent.getExtras().getString(ImageLoader.onlyNameKey);





        profileImage = findViewById(R.id.circularImageView);
        overlayImage = findViewById(R.id.circularImageView_overlay);


        categoryName = ApiConfig.getCategoryName(selectedPosition);

        stickerUrls = new ArrayList<String>();
        firstList = new ArrayList<String>();
        secondList = new ArrayList<String>();
        thirdList = new ArrayList<String>();
        resultList = new ArrayList<String>();
        analytics = FirebaseAnalytics.getInstance(saudiarabia_MainActivity.this);

        stickerRecycler = findViewById(R.id.recylerviewsticker);

        loadInterstitial();
        setupInterstitialAd();

        Log.d("myfilters", "The selected position number is:  " + selectedPosition);
        Log.d("myfilters", "The selected position Name  is:  " + cardType);

        new ArrayList<String>();
        Log.d("myfilters", "The Current language is  " + getCurrentLanguage().toString() + "and the country code is  :" + countryCode);

        ArrayList<String> categoryImages = ApiConfig.getDrawableUris(selectedPosition);

        // Starts the sticker list download. Its onPostExecute sets stickerUrls, which the
        // load-more handler below reads by index.
        stickerLoadTask = new StickerDataTask().execute(new String[]{ApiConfig.getStickersUrl()});

        // Tablets show 5 columns of cards and phones show 3.
        if (isTablet(this)) {
            layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        } else {
            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        }

        Log.d("resultsize", "" + resultList.size());

        cardGridAdapter = new ImageGridAdapter(saudiarabia_MainActivity.this, mainRecycler, layoutManager);
        cardGridAdapter.addUrls(categoryImages);

        mainRecycler.setHasFixedSize(true);
        mainRecycler.setLayoutManager(layoutManager);

        mainRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));







        // A new 4 column manager for the sticker grid. layoutManager now refers to this one, while
        // mainRecycler keeps the earlier object.
        layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        stickerGridAdapter = new StickerGridAdapter(saudiarabia_MainActivity.this, stickerRecycler, layoutManager);
        stickerGridAdapter.addUrls(ApiConfig.getDefaultStickers());
        stickerRecycler.setHasFixedSize(true);
        stickerRecycler.setLayoutManager(layoutManager);
        stickerRecycler.setAdapter(stickerGridAdapter);

        stickerRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The tapped position decides between the bundled and downloaded sticker paths in
                // addStickerFromIndex.
                addStickerFromIndex(position, stickerGridAdapter);
            }
        }));

        // Shows a progress row by adding a null item. After 2000 ms it removes that row and
        // appends up to 20 more sticker addresses from stickerUrls.
        stickerGridAdapter.setLoadMoreListener(new CompletionListener() {
            @Override
            public void onComplete() {
                Log.d("myfilters", "Sticker Load More");
                //add null , so the adapter will check view_type and show progress bar at bottom
                stickerGridAdapter.stickerUrls.add(null);
                stickerGridAdapter.notifyItemInserted(stickerGridAdapter.stickerUrls.size() - 1);

                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                Log.e("myfilters", " Sticker Load More 2");

                                //remove progress item
                                stickerGridAdapter.stickerUrls.remove(stickerGridAdapter.stickerUrls.size() - 1);
                                // The size after removal equals the index the null row had, so
                                // this notifies the right position.
                                stickerGridAdapter.notifyItemRemoved(stickerGridAdapter.stickerUrls.size());

                                try {
                                    // Offline, or a NullPointerException from the check, cancels
                                    // stickerLoadTask and stops. resetLoading is not reached on
                                    // these early returns.
                                    if (!NetworkUtils.isOnline(saudiarabia_MainActivity.this)) {
                                        stickerLoadTask.cancel(true);
                                        return;
                                    }
                                } catch (NullPointerException e) {
                                    return;
                                }

                                // The window is the last 20 adapter positions. With 45 items it
                                // reads stickerUrls indices 25 to 44 and skips any index at or
                                // beyond stickerUrls.size(). With fewer than 20 items the start is
                                // negative, get throws IndexOutOfBoundsException, and the handler
                                // returns.
                                int indexLoadedArrayStart = stickerGridAdapter.stickerUrls.size() - 20;
                                Log.i("indexLoadedArrayStart", indexLoadedArrayStart + "");
                                int indexLoadedArrayEnd = stickerGridAdapter.stickerUrls.size();
                                Log.i("indexLoadedArrayEnd", indexLoadedArrayEnd + "");
                                ArrayList<String> myStickerList = new ArrayList<String>();

                                for (int curInd = indexLoadedArrayStart; curInd < indexLoadedArrayEnd; ++curInd) {
                                    try {
                                        Log.i("indexLoadedArrayCurInd", indexLoadedArrayStart + "");
                                        if (curInd < stickerUrls.size()) {
                                            myStickerList.add("http://content.example" + stickerUrls.get(curInd));
                                        }
                                    } catch (IndexOutOfBoundsException e)
                                    {
                                        return;
                                    }
                                }

                                // Online with an empty window cancels stickerLoadTask and leaves
                                // the grid unchanged.
                                if (NetworkUtils.isOnline(saudiarabia_MainActivity.this) && myStickerList.size() == 0) {
                                    stickerLoadTask.cancel(true);
                                    return;
                                }

                                // resetLoading lets the adapter report its next load-more request.
                                stickerGridAdapter.addUrls(myStickerList);
                                stickerGridAdapter.notifyDataSetChanged();
                                stickerGridAdapter.resetLoading();
                            }
                        }, 2000L);
            }
        });

        Log.d("myfilters", "first array list size is " + firstList.size());
        Log.d("myfilters", "second array list size is" + secondList.size());
        toolbarHomeLayout = findViewById(R.id.toolbar_home_2);

        snackbarLayout = findViewById(R.id.snakebar);

        bannerContainer = findViewById(R.id.banner_container);
        adContainer = findViewById(R.id.admob_banner_container);
        adContainer.setVisibility(View.VISIBLE);




        collageView = findViewById(R.id.collageview);


        collageView.setOnTouchListener(new com.thuytrinh.android.collageviews.MultiTouchListener());



        backgroundFrameView = findViewById(R.id.bgframe);


        fragmentFrame = findViewById(R.id.id_frame);

        // Reads the "sendingvalue" key of "sending_boolean_value", with "english" when it is
        // missing.
        SharedPreferences languagePrefs = getSharedPreferences("sending_boolean_value", MODE_PRIVATE);
        albumButton = findViewById(R.id.btnalbum__);
        helpButton = findViewById(R.id.btnhelp);
        language = languagePrefs.getString("sendingvalue", "english");
        Log.d("myfilters", "the value of getting string  is  " + language);
        urduDialog = findViewById(R.id.relative_layout_for_urdu_dialog);
        textInput = findViewById(R.id.et_txt);
        tabToolbar = findViewById(R.id.tablayout_toolbar_id);
        homeToolbar = findViewById(R.id.toolbar_home);

        textDialogFrame = findViewById(R.id.Text_dialog_framelayout);
        editTextDialogFrame = findViewById(R.id.Edit_Text_dialog_framelayout);
        customStickerDialogFrame = findViewById(R.id.customize_sticker_dialog_framelayout);



        // Committed with addToBackStack, so from here on the back stack holds one entry.
        // onBackPressed and the sticker listeners compare the count with 1 so that this entry is
        // never popped.
        stickerFragment = new StickerEditFragment(this);

        Log.d("myfilters", "customize sticker Fragment is called");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.customize_sticker_dialog_framelayout, stickerFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();



        // Loaded here from resources. getBirthdayQuotes reads birthdayMessages and so depends on
        // this line.
        festivalMessages = getResources().getStringArray(R.array.festival);

        personalMessages = getResources().getStringArray(R.array.personall);

        birthdayMessages = getResources().getStringArray(R.array.birthday);



        savedState = savedInstanceState;

        textDialogLayout = findViewById(R.id.Text_dialog_framelayout);
        quotesTabLayout = findViewById(R.id.tablayout_linear_id_Quotes);

        shapeStickerTitle = findViewById(R.id.id_for_shapesticker_titles);
        LinearLayout buttonsLayout = findViewById(R.id.Buttons);
        toolButtons = findViewById(R.id.tool_buttons);
        titleText = findViewById(R.id.title_home);

        selectCardTitle = findViewById(R.id.id_for_selectcard_titles);
        topBackButton = findViewById(R.id.btnbackInNewTextView);
        cardTitleLayout = findViewById(R.id.relativelayoutForCardTitle);
        cardTitleLayout.setVisibility(View.VISIBLE);
        // The card grid's title shows the raw cardType extra.
        selectCardTitle.setText(cardType);
        shapeStickerTitle.setVisibility(View.INVISIBLE);
        quotesTabLayout.setVisibility(View.INVISIBLE);
        cardLayout = findViewById(R.id.rel);
        customStickerDialogFrame.setVisibility(View.INVISIBLE);

        editTextDialogFrame.setVisibility(View.INVISIBLE);

        // Keeps the not-show-again state of the two info dialogs, ids 2 (stickers) and 3 (shapes).
        dialogStateHandler = new LovelySaveStateHandler();
        me.piruin.quickaction.ActionItem inAppStickerItem = new me.piruin.quickaction.ActionItem(1, "In App Sticker");
        me.piruin.quickaction.ActionItem customStickerItem = new me.piruin.quickaction.ActionItem(2, "Customize Sticker");
        me.piruin.quickaction.ActionItem leftAlignItem = new me.piruin.quickaction.ActionItem(1, "Left Align", R.drawable.ic_leftalign);
        me.piruin.quickaction.ActionItem centerAlignItem = new me.piruin.quickaction.ActionItem(2, "Center Align", R.drawable.ic_centeralign);
        me.piruin.quickaction.ActionItem rightAlignItem = new me.piruin.quickaction.ActionItem(3, "Right Align", R.drawable.ic_rightalign);

        stickerTypeMenu = new me.piruin.quickaction.QuickAction(this, 0);
        // Built with three alignment items, with ids 1 to 3 for left, centre and right.
        alignMenu = new me.piruin.quickaction.QuickAction(this, me.piruin.quickaction.QuickAction.VERTICAL);
        alignMenu.setDividerColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));



        stickerTypeMenu.setColorRes(R.color.colorPrimary);
        stickerTypeMenu.setTextColorRes(R.color.white);

        stickerTypeMenu.addActionItem(inAppStickerItem, customStickerItem);
        stickerTypeMenu.setEnabledDivider(true);
        stickerTypeMenu.setDividerColorRes(R.color.White);
        stickerTypeMenu.setDividerColor(Color.WHITE);
        stickerTypeMenu.setTextColor(Color.WHITE);

        alignMenu.setColorRes(R.color.colorPrimary);
        alignMenu.setTextColorRes(R.color.white);

        alignMenu.addActionItem(leftAlignItem, centerAlignItem, rightAlignItem);
        alignMenu.setEnabledDivider(true);
        alignMenu.setDividerColorRes(R.color.White);
        alignMenu.setDividerColor(Color.WHITE);
        alignMenu.setTextColor(Color.WHITE);


        quotesRecycler = findViewById(R.id.recylerview_quotes);
        shapesButton = findViewById(R.id.btnaddquotes);
        shapesButton.setBackgroundDrawable(null);
        backButton = findViewById(R.id.btnbackid);
        infoPrefs = getApplicationContext().getSharedPreferences("Information", MODE_PRIVATE);
        // Read from the "Information" preferences, default false.
        frameStickerChecked = infoPrefs.getBoolean("frame_sticker_checked", false);


        stickerView = findViewById(R.id.stickerview);
        customStickerView = findViewById(R.id.Customize_sticker);

        keyboardView = findViewById(R.id.keyboardview);
        keyboardView.setVisibility(View.INVISIBLE);


        categoryRecycler = findViewById(R.id.recylerview_category);

        categoryFragmentRecycler = findViewById(R.id.recylerview_Category_Fragment);
        customStickerRecycler = findViewById(R.id.Customize_Sticker_RecclerView);
        saveButton = findViewById(R.id.topbtnsave);
        shareButton = findViewById(R.id.topbtnshare);

        buttonsBar = findViewById(R.id.Buttons);

        // Starts on the card grid: the editor bars are hidden and mainRecycler is shown.
        inStickerMode = false;
        buttonsLayout.setVisibility(View.INVISIBLE);
        homeToolbar.setVisibility(View.INVISIBLE);
        toolbarHomeLayout.setVisibility(View.INVISIBLE);
        mainRecycler.setVisibility(View.VISIBLE);
        addImageButton = findViewById(R.id.btnaddimage);


        com.xiaopo.flying.sticker.BitmapStickerIcon zoomIconEvent, deleteIconEvent, flipIconEvent;

        deleteIconEvent = new com.xiaopo.flying.sticker.BitmapStickerIcon(
                androidx.core.content.ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), com.xiaopo.flying.sticker.BitmapStickerIcon.LEFT_TOP);
        deleteIconEvent.setIconEvent(new com.xiaopo.flying.sticker.DeleteIconEvent());

        zoomIconEvent = new com.xiaopo.flying.sticker.BitmapStickerIcon(
                androidx.core.content.ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), com.xiaopo.flying.sticker.BitmapStickerIcon.RIGHT_BOTOM);
        zoomIconEvent.setIconEvent(new ZoomIconEvent());

        flipIconEvent = new com.xiaopo.flying.sticker.BitmapStickerIcon(
                androidx.core.content.ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), com.xiaopo.flying.sticker.BitmapStickerIcon.RIGHT_TOP);
        flipIconEvent.setIconEvent(new com.xiaopo.flying.sticker.FlipHorizontallyEvent());

        addTextButton = findViewById(R.id.txt_add);
        cancelTextButton = findViewById(R.id.txt_cancel);

        // The picked photo's size becomes the output size, and showProfileBitmap switches to the
        // editor with it in profileImage.
        if (cardType.equals("Profile_Picture") && cardCategory.equals("Profile_Picture")) {
            sourceUri = Uri.parse(intent.getExtras().getString(ImageLoader.uriSelectKey));

            Bitmap bitmap;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), sourceUri);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = null;
            }
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            showProfileBitmap(bitmap);
        }
        if (cardType.equals("greeting_cardss") && cardCategory.equals("greeting_cardss")) {
            templateUrl = (intent.getExtras().getString(ImageLoader.invitationSelectKey));
            Log.d("myfilters", "onCreate: json ptha value -> " + templateUrl);
            // The extension is everything from the first dot. "/cards/a.png" gives ".png", but
            // "a.b.png" gives ".b.png", which matches neither branch, so no background loads.
            String extension = templateUrl.substring(templateUrl.indexOf("."));


            if (extension.equals(".png") || extension.equals(".jpg"))
            {
                // The path is appended to the content host and downloaded by BitmapLoadTask, which
                // switches to the editor when done.
                new BitmapLoadTask().execute(new String[]{"http://content.example" + templateUrl});
            }
            else if (extension.equals(".json"))
            {
                // loadTemplate receives the template path. A failure there is only logged, and
                // loadSelectedCard still opens the editor.
                TemplateLoader templateLoader = new TemplateLoader(this);
                try {
                    templateLoader.loadTemplate(templateUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadSelectedCard();

            }



        }
        // Positions 5 and above download the template. Lower positions read it as a content Uri
        // through MediaStore, record its size and show it at once.
        if (cardType.equals("picture_frame") && cardCategory.equals("picture_frame")) {

            if (selectedPosition >= 5) {
                templateUrl = (intent.getExtras().getString(ImageLoader.invitationSelectKey));

                new BitmapLoadTask().execute(new String[]{"http://content.example" + templateUrl});
            } else {

                templateUrl = (intent.getExtras().getString(ImageLoader.invitationSelectKey));

                Bitmap bitmap;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(templateUrl));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                bitmapWidth = bitmap.getWidth();
                bitmapHeight = bitmap.getHeight();
                loadedBitmap = bitmap;


                // Also keeps the size in the "BitmapValues" preferences. commit writes it
                // synchronously before the editor switch.
                SharedPreferences.Editor editor = getSharedPreferences("BitmapValues", MODE_PRIVATE).edit();
                editor.putInt("BitmapWidth", bitmap.getWidth());
                editor.putInt("BitmapHeight", bitmap.getHeight());
                editor.commit();


                Log.d("myfilters", "Value of Width in take decision on position + " + bitmap.getWidth() + "Value of Heightt + " + bitmap.getHeight());
                showBackgroundFrameBitmap(bitmap);
                Log.d("myfilters", "Reference Image width is + " + bitmap.getWidth() + "Height is + " + bitmap.getHeight());

            }
        }
        // The same two paths as picture_frame, except that the local path does not set
        // loadedBitmap.
        if (cardType.equals("face_placer") && cardCategory.equals("face_placer")) {
            if (selectedPosition >= 5) {
                templateUrl = (intent.getExtras().getString(ImageLoader.invitationSelectKey));

                new BitmapLoadTask().execute(new String[]{"http://content.example" + templateUrl});
            } else {

                templateUrl = (intent.getExtras().getString(ImageLoader.invitationSelectKey));

                Bitmap bitmap;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(templateUrl));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                bitmapWidth = bitmap.getWidth();
                bitmapHeight = bitmap.getHeight();
                SharedPreferences.Editor editor = getSharedPreferences("BitmapValues", MODE_PRIVATE).edit();
                editor.putInt("BitmapWidth", bitmap.getWidth());
                editor.putInt("BitmapHeight", bitmap.getHeight());
                editor.commit();
                Log.d("myfilters", "Value of Width in take decision on position + " + bitmap.getWidth() + "Value of Heightt + " + bitmap.getHeight());

                showBackgroundFrameBitmap(bitmap);
                Log.d("myfilters", "Reference Image width is + " + bitmap.getWidth() + "Height is + " + bitmap.getHeight());
            }


        }

        cancelTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardView.setVisibility(View.INVISIBLE);
                urduDialog.setVisibility(View.INVISIBLE);
            }
        });
        // The top back arrow goes through the full onBackPressed decision chain.
        topBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        // Logs an analytics select event, hides the fab and opens saudiarabia_gallery without
        // closing this editor.
        albumButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View view) {


                fab.setVisibility(View.INVISIBLE);
                fabLabel.setVisibility(View.INVISIBLE);
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "Editor Screen");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "album Btn");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);


                Log.d("myfilters", "Enter into Album button");

                Intent intent = new Intent(getApplication(), saudiarabia_gallery.class);

                startActivity(intent);

            }
        });
        // Empty input shows a toast and leaves everything unchanged.
        addTextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (textInput.getText().toString().equals("")) {
                    Toast.makeText(saudiarabia_MainActivity.this, getResources().getString(R.string.entertetx), Toast.LENGTH_SHORT).show();
                    return;
                }




                // For example, editingText true with editingSticker false passes the check below
                // and edits in place. Both true returns without changes.
                if (editingText || editingSticker) {
                    // only one of the two edit modes may be active
                    if ((!editingText || editingSticker) && (editingText || !editingSticker)) {
                        return;
                    }
                    // Edits the existing currentTextSticker in place. Only editingText is cleared here, and
                    // editingSticker keeps its value.
                    typedText = textInput.getText().toString();
                    currentTextSticker.setText(typedText);
                    currentTextSticker.resizeText();
                    stickerView.replace(currentTextSticker);
                    stickerView.invalidate();
                    editingText = false;


                } else {

                    // The new-text path relies on currentTextSticker from an earlier textButton
                    // press. The sticker gets the text, black colour and centred alignment and is
                    // added to stickerView. The style panel then opens under tag "fragment".
                    textStyleFragment = new AddTextFragment(saudiarabia_MainActivity.this, currentTextSticker);
                    typedText = textInput.getText().toString();
                    currentTextSticker.setText(typedText);
                    currentTextSticker.setTextColor(Color.BLACK);
                    currentTextSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    currentTextSticker.resizeText();

                    stickerView.addSticker(currentTextSticker);
                    stickerView.invalidate();

                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                    fragmentTransaction.replace(R.id.Text_dialog_framelayout, textStyleFragment, "fragment");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                // Both paths close the custom keyboard and urduDialog.
                keyboardView.setVisibility(View.INVISIBLE);
                urduDialog.setVisibility(View.INVISIBLE);

            }
        });

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onNoStickerTouched() {
                Log.d("myfilters", "sticker not clickd");
                // Looks up the fragments tagged "fragment" and "fragment2". Each is popped only
                // while getBackStackEntryCount() is above 1, so the bottom entry always stays.
                AddTextFragment textFragment = (AddTextFragment) getSupportFragmentManager().findFragmentByTag("fragment");
                TextEditFragment editFragment = (TextEditFragment) getSupportFragmentManager().findFragmentByTag("fragment2");
                FrameLayout dialogFrame;
                if (textFragment != null && textFragment.isVisible()) {
                    Log.d("myfilters", "Text Fragment is opend");
                    if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                        customStickerView.setLocked(false);
                        stickerView.setShowIcons(true);
                        Log.d("myfilters", "after the check");
                        return;
                    }
                    getSupportFragmentManager().popBackStack();
                    dialogFrame = textDialogFrame;
                } else {
                    if (editFragment == null || !editFragment.isVisible()) {
                        String message;
                        if (keyboardView.getVisibility() == View.VISIBLE) {
                            keyboardView.setVisibility(View.INVISIBLE);
                            urduDialog.setVisibility(View.INVISIBLE);
                            message = " mKeyboardView is INvisible";
                        } else {
                            message = "Fragment is not opend yet opend";
                        }
                        Log.d("myfilters", message);
                        customStickerView.setLocked(false);
                        stickerView.setShowIcons(true);
                        Log.d("myfilters", "after the check");
                        return;
                    }
                    Log.d("myfilters", "Edit text  Fragment is opend");
                    if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                        customStickerView.setLocked(false);
                        stickerView.setShowIcons(true);
                        Log.d("myfilters", "after the check");
                        return;
                    }
                    getSupportFragmentManager().popBackStack();
                    dialogFrame = editTextDialogFrame;
                }
                dialogFrame.setVisibility(View.INVISIBLE);
                framesButton.setEnabled(true);
                stickersButton.setEnabled(true);
                shapesButton.setEnabled(true);
                addImageButton.setEnabled(true);
                textButton.setEnabled(true);
                textButton.setBackground(null);
                customStickerView.setLocked(false);
                stickerView.setShowIcons(true);
                Log.d("myfilters", "after the check");
            }

            @Override
            public void onStickerAdded(Sticker sticker) {
                Log.d("myfilters", "HEight is..." + sticker.getHeight());
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                Log.d("myfilters", "built is sticker");

                // Only TextSticker instances open TextEditFragment. Any open text dialog is popped first,
                // and the tool buttons stay disabled until the dialog closes.
                if (sticker instanceof TextSticker) {

                    if (textDialogFrame.getVisibility() == View.VISIBLE) {
                        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {

                            getSupportFragmentManager().popBackStack();

                            textDialogFrame.setVisibility(View.INVISIBLE);
                        }
                    } else if (editTextDialogFrame.getVisibility() == View.VISIBLE && getSupportFragmentManager().getBackStackEntryCount() > 1) {

                        getSupportFragmentManager().popBackStack();

                    }

                    // TextEditFragment opens under tag "fragment2", the tag onNoStickerTouched and
                    // onStickerDeleted look for.
                    textEditFragment = new TextEditFragment(saudiarabia_MainActivity.this, sticker);
                    Log.d("myfilters", "Passing Text value is : " + passedText);


                    customStickerDialogFrame.setVisibility(View.INVISIBLE);
                    textDialogFrame.setVisibility(View.INVISIBLE);
                    textDialogLayout.setVisibility(View.INVISIBLE);
                    editTextDialogFrame.setVisibility(View.VISIBLE);
                    // The custom sticker layer stays locked until a text panel closes through
                    // onNoStickerTouched, onStickerDeleted or onBackPressed.
                    customStickerView.setLocked(true);

                    framesButton.setEnabled(false);
                    stickersButton.setEnabled(false);
                    shapesButton.setEnabled(false);
                    addImageButton.setEnabled(false);
                    textButton.setEnabled(false);

                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.Edit_Text_dialog_framelayout, textEditFragment, "fragment2");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();


                }

            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {

                    AddTextFragment textFragment = (AddTextFragment) getSupportFragmentManager().findFragmentByTag("fragment");
                    TextEditFragment editFragment = (TextEditFragment) getSupportFragmentManager().findFragmentByTag("fragment2");

                    if (textFragment != null && textFragment.isVisible()) {
                        Log.d("myfilters", "Text Fragment is opend");
                        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                            getSupportFragmentManager().popBackStack();

                        }

                    } else if (editFragment != null && editFragment.isVisible()) {

                        Log.d("myfilters", "Edit text  Fragment is opend");
                        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {

                            getSupportFragmentManager().popBackStack();

                        }

                    }


                }
                textButton.setBackground(null);
                textDialogFrame.setVisibility(View.INVISIBLE);
                editTextDialogFrame.setVisibility(View.INVISIBLE);
                textButton.setEnabled(true);
                stickersButton.setEnabled(true);
                shapesButton.setEnabled(true);
                addImageButton.setEnabled(true);
                framesButton.setEnabled(true);

                shapesButton.setBackground(null);
                customStickerView.setLocked(false);
                keyboardView.setVisibility(View.INVISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses textButton's window token, since the soft keyboard belongs to the activity
                // window.
                imm.hideSoftInputFromWindow(textButton.getWindowToken(), 0);

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    Log.d("myfilters", "on sticker touched down clicked");
                }

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

            }

        });


        // Found only here, after the listeners above that use it. Those listeners run only on
        // later events, so they see the field set.
        framesButton = findViewById(R.id.btnaddframes);
        framesButton.setBackgroundDrawable(null);

        stickersButton = findViewById(R.id.btnaddstickers);
        textButton = findViewById(R.id.btnaddtext);
        textButton.setBackgroundDrawable(null);
        stickersButton.setBackgroundDrawable(null);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        // Logs analytics, then captures cardLayout with both sticker views locked and keeps the
        // result in cardSaved. On success it shows the Facebook interstitial when loaded, or else
        // runs the post-save steps directly.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "Editor Screen");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Save Btn");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                stickerView.setLocked(true);

                // Both sticker views get setLocked(true) before the capture, and setLocked(false) is restored
                // after it.
                if (cardType.equals("Profile_Picture") && cardCategory.equals("Profile_Picture")) {
                    stickerView.setLocked(true);
                    customStickerView.setLocked(true);
                    // Whether the card was written. onBackPressed reads it to skip the not-saved
                    // dialog.
                    cardSaved = saveImageFile(cardLayout);

                } else {
                    Log.d("myfilters", "Enter into the save button:");


                    Log.d("myfilters", "going to the directory ");





                    stickerView.setLocked(true);
                    customStickerView.setLocked(true);
                    cardSaved = saveCard(cardLayout);

                }



                stickerView.setLocked(false);
                customStickerView.setLocked(false);

                // A failure only toasts and stays in the editor. A success either shows
                // facebookAd, whose dismissal runs the scan-and-gallery steps, or runs those same
                // steps below.
                if (!cardSaved) {
                    Toast.makeText(saudiarabia_MainActivity.this, "Card could not be saved", Toast.LENGTH_SHORT).show();
                } else if (facebookAd.isAdLoaded()) {
                    facebookAd.show();
                } else

                {
                    Log.d("myfilters", "Add is not loaded and enter in album");
                    Intent intent = new Intent(saudiarabia_MainActivity.this, saudiarabia_gallery.class);

                    try {
                        MediaScannerConnection.scanFile(saudiarabia_MainActivity.this, new String[]{

                                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                                + "/Srilanka Independence Day/"},
                                null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.d("Album", "onClick:Album file:/" + Environment.getExternalStorageState());
                                    }
                                });
                        Intent sendIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        sendIntent.setData(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Srilanka Independence Day")));
                        sendBroadcast(sendIntent);
                        Log.d("Album", "onClick: fragment called" + Environment.getExternalStorageState() + "/Srilanka Independence Day/");
                    } catch (Exception e) {
                        Toast.makeText(saudiarabia_MainActivity.this, "Card could not be saved", Toast.LENGTH_SHORT).show();
                    }
                    Toast.makeText(saudiarabia_MainActivity.this, R.string.saved_image_directory_message, Toast.LENGTH_SHORT).show();

                    startActivity(intent);
                }




            }


        });

        shareButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("myfilters", "share button click");


                        shareLayout = findViewById(R.id.rel);



                        // Share uses the same setLocked(true) then capture then setLocked(false) sequence as save,
                        // on the same layout.
                        stickerView.setLocked(true);
                        customStickerView.setLocked(true);

                        shareCard(shareLayout);

                        stickerView.setLocked(false);
                        customStickerView.setLocked(false);

                    }

                });

        textButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {


                Log.d("myfilters", "total open fragments are : " + getSupportFragmentManager().getBackStackEntryCount());
                // A style panel left open for an earlier text is popped first, so two "fragment"
                // panels never stack.
                if (textDialogLayout.getVisibility() == View.VISIBLE) {

                    Log.d("myfilters", "text style dialog is visisble");

                    androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                            "fragment");
                    if (fragment != null && fragment.isVisible()) {
                        Log.d("myfilters", "Yes the style fragment is open");
                        getSupportFragmentManager().popBackStack();


                    }
                }

                fab.setVisibility(View.INVISIBLE);
                fabLabel.setVisibility(View.INVISIBLE);
                textButton.setBackgroundResource(R.drawable.background_style_buttons);
                customStickerView.setLocked(true);
                shapesButton.setBackground(null);

                fragmentFrame.setVisibility(View.VISIBLE);
                textDialogFrame.setVisibility(View.INVISIBLE);
                editTextDialogFrame.setVisibility(View.INVISIBLE);
                customStickerDialogFrame.setVisibility(View.INVISIBLE);
                // textDialogFrame, hidden a few lines above, is this same view, so this later
                // VISIBLE leaves it shown.
                textDialogLayout.setVisibility(View.VISIBLE);
                stickersButton.setBackground(null);
                framesButton.setBackground(null);
                addImageButton.setBackground(null);
                shapesButton.setBackground(null);

                // Each press starts a new TextSticker with the defaults: black, size level 5, full opacity
                // 255.
                currentTextSticker = new TextSticker(saudiarabia_MainActivity.this);
                textColor = Color.BLACK;

                textSizeLevel = 5;
                textOpacity = 255;
                quotesTabLayout.setVisibility(View.INVISIBLE);
                textStyleFragment = new AddTextFragment(saudiarabia_MainActivity.this, currentTextSticker);

                Log.d("myfilters", "Fragment is called");
                // The input panel goes into id_frame under "text_fragment", one of the two tags
                // hideTextFragments pops.
                textInputFragment = new TextInputFragment(saudiarabia_MainActivity.this, "", true, false, currentTextSticker);
                adContainer.setVisibility(View.INVISIBLE);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.id_frame, textInputFragment, "text_fragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                Log.d("myfilters", "total open fragments are : " + getSupportFragmentManager().getBackStackEntryCount());

            }

        });
        // Pops an open style panel, hides the other dialogs and the ad container, shows the
        // sticker info dialog and opens the sticker picker.
        stickersButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {


                if (textDialogLayout.getVisibility() == View.VISIBLE) {
                    Log.d("myfilters", "text style dialog is visifsble");
                    androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                            "fragment");

                    if (fragment != null && fragment.isVisible() ) {
                        Log.d("myfilters", "Yes the style fragment is open");
                        getSupportFragmentManager().popBackStack();

                    }
                }
                fab.setVisibility(View.INVISIBLE);
                adContainer.setVisibility(View.INVISIBLE);
                fabLabel.setVisibility(View.INVISIBLE);
                shapesButton.setBackground(null);
                homeToolbar.setVisibility(View.INVISIBLE);
                toolbarHomeLayout.setVisibility(View.INVISIBLE);
                quotesTabLayout.setVisibility(View.INVISIBLE);
                textDialogFrame.setVisibility(View.INVISIBLE);
                editTextDialogFrame.setVisibility(View.INVISIBLE);
                customStickerDialogFrame.setVisibility(View.INVISIBLE);
                textDialogLayout.setVisibility(View.INVISIBLE);
                quotesActive = false;
                // Dialog id 2 comes with the not-show-again box pre-checked and uses the Bundle
                // given to onCreate for its state.
                new com.yarolegovich.lovelydialog.LovelyInfoDialog(saudiarabia_MainActivity.this)
                        .setTopColorRes(R.color.colorPrimary)
                        .setInstanceStateHandler(2, dialogStateHandler)
                        .setNotShowAgainOptionEnabled(2)
                        .setNotShowAgainOptionChecked(true)
                        .setSavedInstanceState(savedInstanceState)
                        .setMessage(R.string.dialog_btn_sticker)
                        .show();
                mainRecycler.setVisibility(View.INVISIBLE);
                quotesRecycler.setVisibility(View.INVISIBLE);
                categoryRecycler.setVisibility(View.INVISIBLE);
                // Stays true until a sticker is placed by addStickerFromIndex or StickerImageTask.
                inStickerMode = true;
                stickerView.setVisibility(View.VISIBLE);
                customStickerView.setVisibility(View.VISIBLE);


                showStickerPicker();




            }
        });
        // "In App Sticker" opens the sticker picker, and "Customize Sticker" only logs.
        stickerTypeMenu.setOnActionItemClickListener(new me.piruin.quickaction.QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(me.piruin.quickaction.ActionItem item) {
                String itemName = item.getTitle();
                if (itemName == "In App Sticker") {
                    Log.d("myfilters", "Enter in to the in App Stickers");
                    showStickerPicker();


                } else if (itemName == "Customize Sticker") {
                    Log.d("myfilters", "Enter in to theCustomizee Stickers");

                }
            }
        });
        // Hides the fab, then behaves exactly like a back press.
        framesButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View view) {
                fab.setVisibility(View.INVISIBLE);
                fabLabel.setVisibility(View.INVISIBLE);
                onBackPressed();
            }

        });
        addImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // When interstitialAd.isLoaded() is true, the image picker opens from the listener's onAdClosed()
                // callback. Otherwise it opens at once and a new ad request follows.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();


                            shapesButton.setBackground(null);

                            textDialogFrame.setVisibility(View.INVISIBLE);

                            editTextDialogFrame.setVisibility(View.INVISIBLE);

                            customStickerDialogFrame.setVisibility(View.INVISIBLE);

                            textDialogLayout.setVisibility(View.INVISIBLE);

                            quotesTabLayout.setVisibility(View.INVISIBLE);
                            homeToolbar.setVisibility(View.VISIBLE);
                            backgroundFrameView.setVisibility(View.VISIBLE);

                            stickerRecycler.setVisibility(View.INVISIBLE);
                            mainRecycler.setVisibility(View.INVISIBLE);
                            quotesRecycler.setVisibility(View.INVISIBLE);
                            categoryRecycler.setVisibility(View.INVISIBLE);
                            stickerView.setVisibility(View.VISIBLE);
                            customStickerView.setVisibility(View.VISIBLE);
                            buttonsBar.setVisibility(View.VISIBLE);

                            shapesButton.setBackground(null);
                            textButton.setBackground(null);
                            quotesTabLayout.setVisibility(View.INVISIBLE);
                            try {
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, pickRequestCode);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(saudiarabia_MainActivity.this, "No activity found: " + e.toString(), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Toast.makeText(saudiarabia_MainActivity.this, "No activity found: " + e.toString(), Toast.LENGTH_LONG).show();

                            }


                        }
                    });
                } else {

                    shapesButton.setBackground(null);

                    textDialogFrame.setVisibility(View.INVISIBLE);

                    editTextDialogFrame.setVisibility(View.INVISIBLE);

                    customStickerDialogFrame.setVisibility(View.INVISIBLE);

                    textDialogLayout.setVisibility(View.INVISIBLE);

                    quotesTabLayout.setVisibility(View.INVISIBLE);
                    homeToolbar.setVisibility(View.VISIBLE);
                    backgroundFrameView.setVisibility(View.VISIBLE);

                    stickerRecycler.setVisibility(View.INVISIBLE);
                    mainRecycler.setVisibility(View.INVISIBLE);
                    quotesRecycler.setVisibility(View.INVISIBLE);
                    categoryRecycler.setVisibility(View.INVISIBLE);
                    stickerView.setVisibility(View.VISIBLE);
                    customStickerView.setVisibility(View.VISIBLE);
                    buttonsBar.setVisibility(View.VISIBLE);

                    shapesButton.setBackground(null);
                    textButton.setBackground(null);
                    quotesTabLayout.setVisibility(View.INVISIBLE);
                    try {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, pickRequestCode);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(saudiarabia_MainActivity.this, "No activity found: " + e.toString(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(saudiarabia_MainActivity.this, "No activity found: " + e.toString(), Toast.LENGTH_LONG).show();

                    }


                    // Only this path asks for a new ad. The ad path leaves interstitialAd as the
                    // ad it just showed.
                    loadAdRequest();

                }
            }

        });
        // Pops an open style panel, shows info dialog id 3, hides both sticker layers, highlights
        // this button and opens the shape picker.
        shapesButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {



                if (textDialogLayout.getVisibility() == View.VISIBLE) {
                    Log.d("myfilters", "text style dialog is visisble");
                    androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                            "fragment");

                    if (fragment != null && fragment.isVisible() ) {
                        Log.d("myfilters", "Yes the style fragment is open");
                        getSupportFragmentManager().popBackStack();

                    }
                }

                new com.yarolegovich.lovelydialog.LovelyInfoDialog(saudiarabia_MainActivity.this)
                        .setTopColorRes(R.color.colorPrimary)
                        .setInstanceStateHandler(3, dialogStateHandler)
                        .setNotShowAgainOptionEnabled(3)
                        .setNotShowAgainOptionChecked(true)
                        .setSavedInstanceState(savedInstanceState)
                        .setMessage(R.string.dialog_btn_quotes)
                        .show();
                fab.setVisibility(View.INVISIBLE);
                fabLabel.setVisibility(View.INVISIBLE);
                adContainer.setVisibility(View.INVISIBLE);
                quotesTabLayout.setVisibility(View.INVISIBLE);
                stickerView.setVisibility(View.INVISIBLE);
                customStickerView.setVisibility(View.INVISIBLE);

                textDialogFrame.setVisibility(View.INVISIBLE);

                editTextDialogFrame.setVisibility(View.INVISIBLE);
                customStickerDialogFrame.setVisibility(View.INVISIBLE);
                textDialogLayout.setVisibility(View.INVISIBLE);
                shapesButton.setBackgroundResource(R.drawable.background_buttons);
                stickersButton.setBackground(null);
                framesButton.setBackground(null);
                addImageButton.setBackground(null);
                textButton.setBackground(null);
                showShapePicker();
            }

        });


        customStickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onNoStickerTouched() {

                // Only redraws. Closing the custom sticker panel is left to onStickerDeleted here
                // or to onBackPressed.
                customStickerView.invalidate();

            }

            @Override
            public void onStickerAdded(Sticker sticker) {

            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // Remembers the clicked sticker in selectedSticker and sets both touch flags
                // before the edit panel opens.
                selectedSticker = sticker;
                stickerMoved = true;
                stickerTouched = true;
                // the StickerEditFragment panel for this sticker; its OK and Back undo these
                customStickerDialogFrame.setVisibility(View.VISIBLE);
                framesButton.setEnabled(false);
                stickersButton.setEnabled(false);
                shapesButton.setEnabled(false);
                addImageButton.setEnabled(false);
                textButton.setEnabled(false);
                // stickerView stays locked until onStickerDeleted here or the custom-sticker
                // branch of onBackPressed unlocks it.
                stickerView.setLocked(true);
            }


            @Override
            public void onStickerDeleted(Sticker sticker) {
                // Reverses onStickerClicked: hides the panel, enables the tool buttons and unlocks
                // stickerView.
                customStickerDialogFrame.setVisibility(View.INVISIBLE);
                framesButton.setEnabled(true);
                stickersButton.setEnabled(true);
                shapesButton.setEnabled(true);
                addImageButton.setEnabled(true);
                textButton.setEnabled(true);

                shapesButton.setBackground(null);
                stickerView.setLocked(false);
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

            }

        });
        opacitySeekBar.setOnRangeChangedListener(new com.jaygoo.widget.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {

                // Alpha is 128 - min, so min 0 gives 128 (about half opaque) and min 28 gives 100.
                // originalBitmap is set only by addStickerFromIndex for indices up to 24. Before
                // that, it is null, and the slider changes nothing.
                if (originalBitmap != null) {
                    // The faded copy goes to overlayImage, not to the sticker on stickerView.
                    overlayImage.setImageBitmap(applyAlpha(originalBitmap, (int) (128.0F - min)));
                }



            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.setCurrentScreen(this, "Editor Screen", saudiarabia_MainActivity.class.getSimpleName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("Edittor", "Got Touch");
        return super.onTouchEvent(event);
    }

    /**
     * progressDialog is created only by showProgress, so this needs a showProgress call first.
     */
    public void dismissProgress() {
        progressDialog.dismiss();
    }

    /**
     * Builds a new dialog on each call and replaces the field. Back cancels it, but outside taps
     * do not. BitmapLoadTask and StickerImageTask pair it with dismissProgress in their
     * onPostExecute.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("");
        progressDialog.setMessage("Loading.....");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
    }

    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when the input method is active and a view has focus, whose token is needed to
        // hide the keyboard.
        if (imm.isActive() && (getCurrentFocus() != null))
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

    }

    /**
     * Hides the text panels unless some view in the first stickerNames.size() slots is
     * long-pressed. With stickerNames empty they are always hidden.
     */
    public void hideTextIfNoSelection(){
        boolean hasSelect = false;
        for (int i = 0; i < stickerNames.size(); i++) {
            if (stickerViews[i].longPressed) {
                hasSelect = true;
                break;
            }
        }
        if (!hasSelect) {

            hideTextFragments();

        }

    }

    /**
     * Checks "text_fragment" and then "fragment", popping once for each one visible, so up to two
     * entries go.
     */
    public void hideTextFragments(){
        Log.d("myfilters", "In hide Text Fragement: stack entry .. " + getSupportFragmentManager().getBackStackEntryCount());
        for (String tag : new String[]{"text_fragment", "fragment"}) {
            androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null && fragment.isVisible()) {
                // At once, so that stickerView's onNoStickerTouched, which runs for the same
                // touch, finds the panel gone and does not pop a second entry.
                getSupportFragmentManager().popBackStackImmediate();
            }
        }
        Log.d("myfilters", "After pop  :stack entry .. " + getSupportFragmentManager().getBackStackEntryCount());

    }

    /**
     * Pops a visible "fragment" panel, then opens a fresh AddTextFragment for currentTextSticker
     * under the same tag. textDialogFrame and textDialogLayout are one view, so the INVISIBLE
     * below is overridden by the VISIBLE after it.
     */
    public void showTextStyleFragment(){



        androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                "fragment");

        if (fragment != null && fragment.isVisible() ) {
            getSupportFragmentManager().popBackStack();

        }
        Log.d("myfilters", "click on the text sticker");
        customStickerDialogFrame.setVisibility(View.INVISIBLE);

        textDialogFrame.setVisibility(View.INVISIBLE);
        textDialogLayout.setVisibility(View.VISIBLE);
        customStickerView.setLocked(true);


        textStyleFragment = new AddTextFragment(saudiarabia_MainActivity.this, currentTextSticker);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.Text_dialog_framelayout, textStyleFragment, "fragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    public ArrayList<CategoryItem> getEasterQuotes() {
        ArrayList<CategoryItem> list = new ArrayList<>();
        for (int i = 0; i < easterQuotes.length; i++) {
            CategoryItem quote = new CategoryItem();
            quote.setText(easterQuotes[i]);
            list.add(quote);
        }
        return list;
    }

    /**
     * Backed by christmasWishes. Two entries differ only in "New year" against "New Year", so both
     * appear.
     */
    public ArrayList<CategoryItem> getChristmasQuotes() {
        ArrayList<CategoryItem> list = new ArrayList<>();
        for (int i = 0; i < christmasWishes.length; i++) {
            CategoryItem quote = new CategoryItem();
            quote.setText(christmasWishes[i]);
            list.add(quote);
        }
        return list;
    }

    public ArrayList<CategoryItem> getRamadanQuotes() {
        ArrayList<CategoryItem> list = new ArrayList<>();
        for (int i = 0; i < ramadanWishes.length; i++) {
            CategoryItem quote = new CategoryItem();
            quote.setText(ramadanWishes[i]);
            list.add(quote);
        }
        return list;
    }

    public ArrayList<CategoryItem> getAnniversaryQuotes() {
        ArrayList<CategoryItem> list = new ArrayList<>();
        for (int i = 0; i < anniversaryWishes.length; i++) {
            CategoryItem quote = new CategoryItem();
            quote.setText(anniversaryWishes[i]);
            list.add(quote);
        }
        return list;
    }

    public ArrayList<CategoryItem> getEidQuotes() {
        ArrayList<CategoryItem> list = new ArrayList<>();
        for (int i = 0; i < eidWishes.length; i++) {
            CategoryItem quote = new CategoryItem();
            quote.setText(eidWishes[i]);
            list.add(quote);
        }
        return list;
    }

    /**
     * A raw AsyncTask. onPreExecute shows the progress dialog, and doInBackground downloads each
     * given address, where the last result or fallback wins. onPostExecute closes the dialog and
     * shows the bitmap through showBackgroundFrameBitmap on the main thread.
     */
    public class BitmapLoadTask extends AsyncTask {

        protected Bitmap decodeFromUrl(String... args) {
            Bitmap newBitmap = null;

            for (String imageUrl : args) {
                try {
                    newBitmap = ImageLoader.downloadBitmap(imageUrl);
                    // bitmapWidth, bitmapHeight and loadedBitmap are written from the background
                    // thread. On a fallback they keep their earlier values, which are 0 x 0 when
                    // nothing loaded before.
                    bitmapWidth = newBitmap.getWidth();
                    bitmapHeight = newBitmap.getHeight();
                    loadedBitmap = newBitmap;

                    Log.d("myfilters", "Value of Width in get image from url  + " + bitmapWidth + "Value of Heightt + " + bitmapHeight);


                } catch (NullPointerException e) {
                    // A null download fails at getWidth and falls back to the ic_information_1
                    // drawable. The RuntimeException catch handles other failures the same way.
                    e.printStackTrace();
                    newBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ic_information_1);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    newBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ic_information_1);

                }
            }
            return newBitmap;
        }

        protected void applyDecodedBitmap(Bitmap bitmap) {
            dismissProgress();
            showBackgroundFrameBitmap(bitmap);

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The callers pass a String[] as the Object varargs, so the array itself arrives here
            // and the cast holds. Passing separate strings would give an Object[] and the cast
            // would fail.
            return decodeFromUrl((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            applyDecodedBitmap((Bitmap) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }
    }

    /**
     * doInBackground only queues the Volley request through loadStickerTemplates and returns its
     * still-empty list in a one-element array. onPostExecute makes that list stickerUrls, which
     * fills when the response arrives.
     */
    public class StickerDataTask extends AsyncTask<String, Void, List<String>[]> {

        protected void applyStickers(List<String>[] stickerLists) {
            stickerUrls = (ArrayList<String>) stickerLists[0];

            super.onPostExecute(stickerLists);

        }

        protected List<String>[] fetchStickers(String... args) {
            return new List[]{loadStickerTemplates(args[0])};
        }

        @Override
        protected List<String>[] doInBackground(String... strings) {
            return fetchStickers(strings);
        }

        @Override
        protected void onPostExecute(List<String>[] stickerLists) {
            applyStickers(stickerLists);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    /**
     * Downloads stickers for grid positions above 24. A null download falls back to the bundled
     * sticker1 drawable.
     */
    public class StickerImageTask extends AsyncTask {

        protected Bitmap decodeSticker(String... args) {
            Bitmap newBitmap = null;

            for (String imageUrl : args) {
                try {
                    newBitmap = ImageLoader.downloadBitmap(imageUrl);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    newBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.sticker1);
                }
            }
            return newBitmap;
        }

        /**
         * Adds the bitmap as a DrawableSticker and returns the screen to the editor, as the
         * bundled path of addStickerFromIndex does, but it leaves originalBitmap unchanged.
         */
        protected void addStickerToView(Bitmap bitmap) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            stickerView.addSticker(new com.xiaopo.flying.sticker.DrawableSticker(drawable, ""));
            stickerView.setVisibility(View.VISIBLE);

            stickerView.setVisibility(View.VISIBLE);
            stickerView.invalidate();
            dismissProgress();
            stickerRecycler.setVisibility(View.INVISIBLE);
            backgroundFrameView.setVisibility(View.VISIBLE);
            customStickerView.setVisibility(View.VISIBLE);
            buttonsBar.setVisibility(View.VISIBLE);
            collageView.setVisibility(View.VISIBLE);
            homeToolbar.setVisibility(View.VISIBLE);
            toolbarHomeLayout.setVisibility(View.VISIBLE);
            toolButtons.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(getString(R.string.customize_your_card));
            inStickerMode = false;

            stickerView.configDefaultIcons();
            selectCardTitle.setVisibility(View.INVISIBLE);
            cardTitleLayout.setVisibility(View.INVISIBLE);
            topBackButton.setVisibility(View.INVISIBLE);
            super.onPostExecute(bitmap);

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return decodeSticker((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            addStickerToView((Bitmap) o);
        }

        @Override
        protected void onPreExecute() {
            showProgress();

            super.onPreExecute();
        }
    }
}
