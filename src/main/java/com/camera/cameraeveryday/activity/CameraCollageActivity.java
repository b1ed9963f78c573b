/*
 * Builds a photo collage screen that arranges picked album images inside one of several grid
 * templates and saves the result to the device gallery. onCreate opens an album picker for up to
 * nine photos and fills a template table keyed by photo count. Choosing a template through
 * applyLayout inflates it into the result container and bindPhotos drops each image into the
 * numbered cells. Each cell gets a PhotoTouchListener for dragging and pinch zoom, while a tap can
 * open a floating menu whose tag holds the tapped cell for the replace, mirror, rotate and filter
 * actions. Saving snapshots the container's drawing cache and hands the bitmap on for writing
 * through saveBitmapToAlbum.
 */
package com.camera.cameraeveryday.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CollageAdListener;
import app.callbacks.CollageComponentDelegate;
import app.callbacks.CollageItemClickListener;
import app.callbacks.CollageResultCallback;
import app.callbacks.CollageTagClickListener;
import app.callbacks.ItemSpacingDecoration;
import app.callbacks.NativeAdLoadedListener;
import app.callbacks.SaveBitmapCallback;
import app.callbacks.ScaleImageCallback;
import app.callbacks.ScaleImageDelegate;
import app.callbacks.TapGestureListener;
import app.ads.AdConfig;
import app.ads.InterstitialAdManager;
import app.home.LoadMoreAdapter;
import app.layout.LayoutTemplate;
import app.lifecycle.AppManager;
import app.lifecycle.StatusBarActivity;
import app.ui.dialog.ProgressDialogFragment;
import app.ui.util.AppConfigPrefs;
import app.ui.util.DensityUtil;
import app.ui.util.DeviceUtil;
import app.ui.util.ResultCallback;

import com.camera.cameraeveryday.R;
import com.camera.cameraeveryday.widget.ScaleImageView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.components.TuAlbumMultipleComponent;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;

public class CameraCollageActivity extends StatusBarActivity {

    /**
     * Floating cell menu; its tag holds the ScaleImageView last passed to showMenuAt, or null
     * while no cell menu is open.
     */
    public LinearLayout menuLayout;
    public FrameLayout resultContainer;
    /**
     * Images currently placed in the collage, in cell order; index i goes to the cell with id
     * item_photo_splicing_image_(i+1).
     */
    public List<ImageSqlInfo> images;
    /**
     * Template lists keyed by photo count, filled for counts 2 through 9 only, so a lookup for 1
     * or 10 returns null.
     */
    public HashMap<Integer, List<LayoutTemplate>> layoutsByCount = new HashMap<>();
    public LayoutTemplate currentLayout;
    public SplicingAdapter adapter;
    /**
     * Lets onResume skip its empty-selection check the first time, while the picker opened in
     * onCreate has not yet returned.
     */
    public boolean isFirstResume = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_collage);
        View root = findViewById(R.id.activity_photo_collage_root);
        int statusBarHeight = DeviceUtil.getStatusBarHeight();
        // Pads the root by the status bar height; showMenuAt subtracts the same height so menu
        // margins line up with window coordinates.
        root.setPadding(0, statusBarHeight, 0, 0);
        menuLayout = findViewById(R.id.activity_photo_collage_menu);
        resultContainer = findViewById(R.id.activity_photo_collage_result);
        RecyclerView photoRecyclerView = findViewById(R.id.activity_photo_collage_recycler_view);
        photoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new SplicingAdapter();
        photoRecyclerView.setAdapter(adapter);
        photoRecyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        findViewById(R.id.activity_photo_collage_save).setOnClickListener(this);
        findViewById(R.id.activity_photo_collage_back).setOnClickListener(this);
        findViewById(R.id.activity_photo_collage_menu_replace).setOnClickListener(this);
        findViewById(R.id.activity_photo_collage_menu_mirror).setOnClickListener(this);
        findViewById(R.id.activity_photo_collage_menu_rotate).setOnClickListener(this);
        findViewById(R.id.activity_photo_collage_menu_filter).setOnClickListener(this);
        initLayoutTemplates();
        // The limit of nine matches the nine cell ids used in bindPhotos and the save handler.
        pickPhotos(9, new CollageResultCallback(this));
        loadNativeAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On any later resume with no images, for example after the first picker returns without a
        // selection, the screen closes itself.
        if (!isFirstResume && (images == null || images.size() == 0)) {
            finish();
        }
        isFirstResume = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_photo_collage_back:
                finish();
                break;
            case R.id.activity_photo_collage_save:
                // The loop indexes this nine-entry table by image position, so images must never
                // hold more than nine entries.
                int[] photoIds = new int[]{
                        R.id.item_photo_splicing_image_1,
                        R.id.item_photo_splicing_image_2,
                        R.id.item_photo_splicing_image_3,
                        R.id.item_photo_splicing_image_4,
                        R.id.item_photo_splicing_image_5,
                        R.id.item_photo_splicing_image_6,
                        R.id.item_photo_splicing_image_7,
                        R.id.item_photo_splicing_image_8,
                        R.id.item_photo_splicing_image_9,
                };
                for (int i = 0, count = images == null ? 0 : images.size(); i < count; i++) {
                    int photoId = photoIds[i];
                    ScaleImageView photoView = resultContainer.findViewById(photoId);
                    // Cells missing from the current template are skipped; setIsDisplay(false) is
                    // applied before the snapshot so the captured bitmap reflects that state.
                    if (photoView != null)
                        photoView.setIsDisplay(false);
                }
                // Enables and builds the drawing cache, then takes the whole result container as
                // one bitmap, which SaveBitmapCallback receives together with the progress dialog.
                resultContainer.setDrawingCacheEnabled(true);
                resultContainer.buildDrawingCache();
                Bitmap bitmap = resultContainer.getDrawingCache();

                ProgressDialogFragment dialog = new ProgressDialogFragment();
                // The dialog is shown in whatever activity is on top per AppManager, which can
                // differ from this one.
                dialog.showInActivity(AppManager.getInstance().getTopActivity());
                InterstitialAdManager.getInstance().retryShow();
                InterstitialAdManager.getInstance().setCallback(new SaveBitmapCallback(this, dialog, bitmap));
                break;
            case R.id.activity_photo_collage_menu_replace:
                // The menu tag holds the cell chosen through showMenuAt; the single-photo picker's
                // ScaleImageCallback receives that cell.
                final ScaleImageView replacedCell = (ScaleImageView) menuLayout.getTag();
                pickPhotos(1, new ScaleImageCallback(this, replacedCell));
                break;
            // Mirror and rotate cast the menu tag directly, so they need the menu to have been
            // opened on a cell first.
            case R.id.activity_photo_collage_menu_mirror:
                ((ScaleImageView) menuLayout.getTag()).flipY();
                break;
            case R.id.activity_photo_collage_menu_rotate:
                ((ScaleImageView) menuLayout.getTag()).rotate90();
                break;
            // Opens the multi-edit component on the cell's ImageSqlInfo, which bindPhotos stored
            // as the view tag, with seven edit modules disabled.
            case R.id.activity_photo_collage_menu_filter:
                final ScaleImageView filteredCell = (ScaleImageView) menuLayout.getTag();
                TuSdkComponent mComponent = new TuSdkHelperComponent(this);
                ScaleImageDelegate delegate = new ScaleImageDelegate(this, filteredCell);
                TuEditMultipleComponent editComponent = TuSdkGeeV1.editMultipleCommponent(mComponent.activity(), delegate);
                TuEditMultipleOption multipleOption = editComponent.componentOption().editMultipleOption();
                multipleOption.disableModule(TuEditActionType.TypeSmudge);
                multipleOption.disableModule(TuEditActionType.TypeVignette);
                multipleOption.disableModule(TuEditActionType.TypeHolyLight);
                multipleOption.disableModule(TuEditActionType.TypeHDR);
                multipleOption.disableModule(TuEditActionType.TypeSharpness);
                multipleOption.disableModule(TuEditActionType.TypeWipeFilter);
                multipleOption.disableModule(TuEditActionType.TypeAperture);
                // Auto-dismiss closes the editor on completion; the edited result comes back
                // through ScaleImageDelegate bound to this cell.
                editComponent.setImageSqlInfo((ImageSqlInfo) filteredCell.getTag()).setAutoDismissWhenCompleted(true).showComponent();
                break;
        }
    }

    /**
     * Fills layoutsByCount with one list of preview templates per photo count; counts 2 through 9
     * hold five, seven, six, seven, seven, six, seven and six templates.
     */
    public final void initLayoutTemplates() {
        List<LayoutTemplate> splicingLayouts;

        splicingLayouts = new ArrayList<>();
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_2_1));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_2_2));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_2_3));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_2_4));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_2_5));
        // Each count gets a fresh ArrayList, so lists are never shared between keys.
        layoutsByCount.put(2, splicingLayouts);

        splicingLayouts = new ArrayList<>();
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_3_1));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_3_2));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_3_3));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_3_4));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_3_5));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_3_6));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_3_7));
        layoutsByCount.put(3, splicingLayouts);

        splicingLayouts = new ArrayList<>();
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_4_1));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_4_2));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_4_3));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_4_4));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_4_5));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_4_6));
        layoutsByCount.put(4, splicingLayouts);

        splicingLayouts = new ArrayList<>();
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_5_1));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_5_2));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_5_3));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_5_4));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_5_5));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_5_6));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_5_7));
        layoutsByCount.put(5, splicingLayouts);

        splicingLayouts = new ArrayList<>();
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_6_1));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_6_2));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_6_3));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_6_4));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_6_5));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_6_6));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_6_7));
        layoutsByCount.put(6, splicingLayouts);

        splicingLayouts = new ArrayList<>();
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_7_1));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_7_2));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_7_3));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_7_4));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_7_5));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_7_6));
        layoutsByCount.put(7, splicingLayouts);

        splicingLayouts = new ArrayList<>();
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_8_1));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_8_2));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_8_3));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_8_4));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_8_5));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_8_6));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_8_7));
        layoutsByCount.put(8, splicingLayouts);

        splicingLayouts = new ArrayList<>();
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_9_1));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_9_2));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_9_3));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_9_4));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_9_5));
        splicingLayouts.add(new LayoutTemplate(R.layout.item_image_splicing_9_6));
        layoutsByCount.put(9, splicingLayouts);
    }

    /**
     * Skips loading when the user is flagged as VIP; otherwise requests one unified native ad
     * through AdConfig's unit id, reported to NativeAdLoadedListener and CollageAdListener.
     */
    public final void loadNativeAd() {
        if (CameraPayActivity.isVip) {
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(this, AdConfig.getNativeAdUnitId())
                .forUnifiedNativeAd(new NativeAdLoadedListener(this))
                .withAdListener(new CollageAdListener(this))
                .withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }

    /**
     * Opens the album multi-select component capped at maxCount; the same cap and the callback go
     * to CollageComponentDelegate, which handles the picked result.
     */
    public final void pickPhotos(int maxCount, ResultCallback<TuSdkResult> callback) {
        TuAlbumMultipleComponent component = TuSdkGeeV1.albumMultipleCommponent(this, new CollageComponentDelegate(this, maxCount, callback), maxCount);
        component.setAutoDismissWhenCompleted(true);
        component.showComponent();
    }

    /**
     * Static entry point that forwards a chosen template to applyLayout on the given activity.
     */
    public static void selectLayout(CameraCollageActivity activity, LayoutTemplate layout) {
        activity.applyLayout(layout);
    }

    /**
     * Moves the selection flag from the old template to the new one, refreshes the template list,
     * replaces the container's content with the new template and rebinds photos; layout must not
     * be null.
     */
    public final void applyLayout(LayoutTemplate layout) {
        if (currentLayout != null) {
            currentLayout.setSelected(false);
        }
        currentLayout = layout;
        currentLayout.setSelected(true);
        // Refreshing the adapter lets each list item redraw its selected state from
        // LayoutTemplate.isSelected in onBind.
        adapter.notifyDataSetChanged();
        // The old cells are removed before inflating, so ids are only found in the new template.
        resultContainer.removeAllViews();
        View.inflate(this, layout.getLayoutResId(), resultContainer);
        bindPhotos();
    }

    /**
     * Places images into the cells of the inflated template by position, so image i goes to cell
     * i+1.
     */
    public final void bindPhotos() {
        // A visible photo menu is dismissed, as its cell is gone, and the photos are bound as usual
        if (menuLayout.getTag() != null) {
            menuLayout.setTag(null);
            menuLayout.setVisibility(View.GONE);
        }
        int[] photoIds = new int[]{
                R.id.item_photo_splicing_image_1,
                R.id.item_photo_splicing_image_2,
                R.id.item_photo_splicing_image_3,
                R.id.item_photo_splicing_image_4,
                R.id.item_photo_splicing_image_5,
                R.id.item_photo_splicing_image_6,
                R.id.item_photo_splicing_image_7,
                R.id.item_photo_splicing_image_8,
                R.id.item_photo_splicing_image_9,
        };
        for (int i = 0, count = images == null ? 0 : images.size(); i < count; i++) {
            int photoId = photoIds[i];
            // A template with fewer cells than images returns null here; with four images and a
            // three-cell template the fourth image is left out.
            ScaleImageView photoView = resultContainer.findViewById(photoId);
            if (photoView != null) {
                ImageSqlInfo image = images.get(i);
                // The tag carries the image for the filter editor, and the touch listener routes
                // taps to CollageTagClickListener.
                photoView.setTag(image);
                photoView.setOnTouchListener(new PhotoTouchListener(photoView, new CollageTagClickListener(this)));
                photoView.setSelected(false);
                photoView.setIsDisplay(true);
                // Loads the local file through ImageLoader by wrapping the path in its file
                // scheme.
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(image.path), photoView);
            }
        }
    }

    /**
     * Turns touches on a collage cell into drag and pinch-zoom changes of the image matrix, while
     * also feeding a GestureDetector for tap handling.
     */
    public class PhotoTouchListener implements View.OnTouchListener {
        public GestureDetector gestureDetector;
        // 0: idle, 1: dragging, 2: pinch zooming
        public int mode = 0;

        /**
         * matrix is the live transform; savedMatrix is the baseline taken at gesture start, which
         * each move rebuilds from.
         */
        public Matrix matrix = new Matrix();
        public Matrix savedMatrix = new Matrix();

        public PointF startPoint = new PointF();
        public PointF midPoint = new PointF();

        /**
         * Last pinch ratio applied; oldDist is the finger spacing when the pinch began.
         */
        public float scale;
        public float oldDist = 1f;

        public PhotoTouchListener(View v, View.OnClickListener clickListener) {
            gestureDetector = new GestureDetector(CameraCollageActivity.this, new TapGestureListener(this, CameraCollageActivity.this, clickListener, v));
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Every event goes to the gesture detector first, so taps are noticed even while the
            // code below moves the image.
            gestureDetector.onTouchEvent(event);
            ImageView imageView = (ImageView) view;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Starts from the view's current image matrix so a new drag continues from
                    // where the last gesture left the image.
                    matrix.set(imageView.getImageMatrix());
                    savedMatrix.set(matrix);
                    startPoint.set(event.getX(), event.getY());
                    mode = 1;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = spacingOf(event);
                    // A second finger only starts a pinch when the two are more than 10 px apart,
                    // keeping near-coincident touches from producing huge ratios.
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix);
                        midPoint = midPointOf(event);
                        mode = 2;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // After any finger lifts the mode resets to idle, so a remaining finger does
                    // nothing until a fresh ACTION_DOWN.
                    mode = 0;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mode = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == 1) {
                        // Resetting to savedMatrix and translating by the total offset from
                        // startPoint avoids piling up offsets; a start at (100,100) and a finger
                        // at (130,90) moves the image by (30,-10).
                        matrix.set(savedMatrix);
                        float xMove = event.getX() - startPoint.x;
                        float yMove = event.getY() - startPoint.y;
                        matrix.postTranslate(xMove, yMove);
                    } else if (mode == 2) {
                        float newDist = spacingOf(event);
                        if (newDist > 10f) {
                            matrix.set(savedMatrix);
                            // Scale is measured against the spacing at pinch start; 100 px growing
                            // to 200 px gives 2x about the midpoint.
                            scale = newDist / oldDist;
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                    }
                    break;
            }
            // The matrix is applied after every event, and returning true keeps later events of
            // the gesture coming to this listener.
            imageView.setImageMatrix(matrix);
            return true;
        }

        /**
         * Distance between the first two pointers; needs at least two, and pointers 3 px and 4 px
         * apart give 5.
         */
        public final float spacingOf(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        /**
         * Midpoint of the first two pointers, used as the pinch pivot.
         */
        public final PointF midPointOf(MotionEvent event) {
            float xPoint = (event.getX(0) + event.getX(1)) / 2;
            float yPoint = (event.getY(0) + event.getY(1)) / 2;
            return new PointF(xPoint, yPoint);
        }
    }

    /**
     * Static entry point that forwards to showMenuAt.
     */
    public static void showMenuFor(CameraCollageActivity activity, View view) {
        activity.showMenuAt(view);
    }

    /**
     * Positions the floating menu just below v and centred on it horizontally, clamped to the
     * screen, and records v as the menu's target cell.
     */
    public final void showMenuAt(View v) {
        v.setSelected(true);
        int[] location = new int[2];
        v.getLocationInWindow(location);
        // When the menu has never been measured it is measured with a loose 10000 px bound so its
        // width is known before margins are computed.
        if (menuLayout.getMeasuredWidth() == 0) {
            menuLayout.measure(View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) menuLayout.getLayoutParams();
        // Places the menu 10 dp below the cell's bottom edge; the status bar height is subtracted
        // because the root is padded by it.
        layoutParams.topMargin = location[1] + v.getHeight() - DeviceUtil.getStatusBarHeight() + DensityUtil.dpToPx(10.0F);
        // Centres the menu on the cell: cell x 300, cell width 200 and menu width 400 give 300 -
        // (400 - 200) / 2 = 200.
        layoutParams.leftMargin = location[0] - (menuLayout.getMeasuredWidth() - v.getWidth()) / 2;
        // Clamps the left margin to between 0 and screen width minus menu width, keeping the whole
        // menu on screen.
        if (layoutParams.leftMargin < 0) {
            layoutParams.leftMargin = 0;
        } else if (layoutParams.leftMargin > DeviceUtil.getScreenWidth() - menuLayout.getMeasuredWidth()) {
            layoutParams.leftMargin = DeviceUtil.getScreenWidth() - menuLayout.getMeasuredWidth();
        }
        menuLayout.setLayoutParams(layoutParams);
        menuLayout.setVisibility(View.VISIBLE);
        // bindPhotos clears this tag, and the menu actions in onClick read it.
        menuLayout.setTag(v);
    }

    /**
     * Horizontal list of template previews; each row inflates one LayoutTemplate and shows its
     * selection and an optional ad badge.
     */
    public class SplicingAdapter extends LoadMoreAdapter<LayoutTemplate> {
        public final CameraCollageActivity activity = CameraCollageActivity.this;

        /**
         * These four static accessors all return the same items list.
         */
        public static List dataOf(SplicingAdapter adapter) {
            return adapter.items;
        }

        public static List itemsOf(SplicingAdapter adapter) {
            return adapter.items;
        }

        public static List layoutsOf(SplicingAdapter adapter) {
            return adapter.items;
        }

        public static List templatesOf(SplicingAdapter adapter) {
            return adapter.items;
        }

        @Override
        public LoadMoreViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_splicing, parent, false);
            return new SplicingHolder(itemView);
        }

        public class SplicingHolder extends LoadMoreViewHolder {
            public ImageView adIcon;
            public ViewGroup contentContainer;

            public SplicingHolder(View itemView) {
                super(itemView);
                adIcon = itemView.findViewById(R.id.ad_icon);
                contentContainer = itemView.findViewById(R.id.item_photo_splicing_content);
                // When the feature flag is off the badge is made fully transparent, so it stays
                // invisible even when onBind sets it VISIBLE.
                if (!AppConfigPrefs.isFeatureEnabled()) {
                    adIcon.setAlpha(0);
                }
                // Row taps go to CollageItemClickListener with this holder and the adapter.
                itemView.setOnClickListener(new CollageItemClickListener(this, SplicingAdapter.this));
            }

            public static int positionOf(SplicingHolder holder) {
                return holder.mPosition;
            }

            public static int boundPositionOf(SplicingHolder holder) {
                return holder.mPosition;
            }

            @Override
            public void onBind(int position) {
                // Rows are recycled, so the previous preview is removed before the new template is
                // inflated.
                contentContainer.removeAllViews();
                LayoutTemplate layout = (LayoutTemplate) SplicingAdapter.layoutsOf(SplicingAdapter.this).get(position);
                // The badge shows only from the fourth template on and only while no preference
                // key exists for this list size and position; position 2 never shows it.
                adIcon.setVisibility(position >= 3 && !AppConfigPrefs.hasKey(AppConfigPrefs.formatPhotoEditInfo(SplicingAdapter.templatesOf(SplicingAdapter.this).size(), mPosition))
                        ? View.VISIBLE : View.GONE);
                View.inflate(contentContainer.getContext(), layout.getLayoutResId(), contentContainer);
                // The row's selected state follows the template's flag, which applyLayout toggles.
                itemView.setSelected(layout.isSelected());
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG under the DCIM directory of external storage, registers it with
     * the MediaStore and asks the media scanner to index the file.
     */
    public void saveBitmapToAlbum(Bitmap bitmap, String path) {
        String savePath = "";
        // Devices reporting one specific brand save into DCIM/Camera, all others directly into
        // DCIM; a path of a.jpg becomes .../DCIM/a.jpg.
        if (Build.BRAND.toLowerCase().equals("xiaomi")) {
            savePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + path;
        } else {
            savePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + path;
        }
        File saveFile = new File(savePath);
        // An existing file with the same name is deleted before writing, so saving again replaces
        // it.
        if (saveFile.exists()) {
            saveFile.delete();
        }
        boolean saved = false;
        try (FileOutputStream fos = new FileOutputStream(saveFile)) {
            // JPEG at quality 90. The file is only added to the MediaStore when compress reports
            // success; the stream is closed whatever the outcome.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
                saved = true;
                // The file name is also passed as the gallery title for the inserted image.
                MediaStore.Images.Media.insertImage(getContentResolver(), saveFile.getAbsolutePath(), path, null);
            }
        } catch (Exception e) {
            // Failures are only printed; saved stays false and no success message is shown.
            e.printStackTrace();
        }
        // The scan broadcast runs after the try block, whatever its outcome; the success message
        // only once the file is written.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savePath));
        // The broadcast uses a file URI built from the raw save path.
        sendBroadcast(intent);
        if (saved) {
            TuSdk.messageHub().showSuccess(CameraCollageActivity.this, R.string.lsq_save_saveToAlbum_succeed);
        }
    }
}
