/*
 * Keeps the translate screen's views in step with a TransVM. The view model arrives through
 * setVariable. Each LiveData it exposes is observed in its own numbered registration slot. A
 * change to one of them sets one bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits and reads only the values whose bits are set. From mode (0, 1 or 2),
 * loading and whether the input and result are empty, it derives booleans and pushes text, enabled
 * state, visibility, checked state and click actions to the views. Bits above 0x400 are set only
 * inside executeBindings. They record which side of each condition was taken, so later steps know
 * which extra values to read.
 */
package app.ui.binding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.translate.TransVM;

import app.binding.adapter.ViewExtensionsKt;
import pricing.CheckBindingAdapters;
import app.binding.TextBindingAdapters;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.translate2.TransMenuItems;

/**
 * Instances are built from an already inflated root view. The root is tagged with the binding, and
 * views are updated only from executeBindings, which the data binding base class schedules after
 * requestRebind.
 */
public final class TranslateFragmentBinding extends TranslateBinding {

    /**
     * Maps layout ids to binding-array slots 33 to 49, for views that have an id but no binding
     * tag. mapBindings fills those slots by id. The tagged views take slots 0 to 32.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // content_container, input_container, divider and title get slots here. The constructor
        // casts by slot number, so a slot renumbered here must be renumbered there too.
        sViewsWithIds.put(R.id.content_container, 33);
        sViewsWithIds.put(R.id.input_container, 34);
        sViewsWithIds.put(R.id.divider, 35);
        sViewsWithIds.put(R.id.title, 36);
        sViewsWithIds.put(R.id.input_bar, 37);
        sViewsWithIds.put(R.id.input_bar_container, 38);
        sViewsWithIds.put(R.id.options_container, 39);
        sViewsWithIds.put(R.id.options_bar_container, 40);
        sViewsWithIds.put(R.id.input_action_container, 41);
        sViewsWithIds.put(R.id.frame_switch, 42);
        sViewsWithIds.put(R.id.divider_switch, 43);
        sViewsWithIds.put(R.id.text_switch, 44);
        sViewsWithIds.put(R.id.switch_toggle, 45);
        sViewsWithIds.put(R.id.top_container, 46);
        sViewsWithIds.put(R.id.result_divider, 47);
        sViewsWithIds.put(R.id.source_divider, 48);
        sViewsWithIds.put(R.id.feature_divider, 49);
    }

    /**
     * Registered as the text-change listener of inputText only during a full rebind (bit 0x400).
     * Setting a new view model does not register it again.
     */
    public final InputCallback mCallback = new InputCallback(this, 8);
    /**
     * Dirty bits. The low bits mark changed sources: 0x1 status, 0x2 mode, 0x4 langFrom, 0x8
     * langTo, 0x10 input, 0x20 loading, 0x40 showOptions, 0x80 ads, 0x100 result, 0x200 the
     * transViewModel variable, 0x400 everything. It starts with every bit set, and the
     * constructor's invalidateAll replaces that with 0x400.
     */
    public long mDirtyFlags = -1L;
    /**
     * A tagged LinearLayout with no base-class field. It is shown only when mode is 2.
     */
    public final LinearLayout mboundView16;
    /**
     * Its checked state follows the view model's showOptions value.
     */
    public final SwitchCompat switchToggle;
    /**
     * Clicking it swaps languages. It is visible only in mode 0, when not loading and with
     * non-empty input.
     */
    public final FrameLayout frameContainer;

    /*
     * The views this binding names as the base class names other views. The base's fields come from the
     * constructor's parameters in order (the same order as this class's setTag calls, where the views with an id
     * and no tag are left out), so this class's n-th tagged name is the base's n-th tagged parameter: iconClose is
     * the base's iconCopy (slot 25), iconCopy its iconClear (21), iconClear its iconSend (18), iconShare its
     * iconSettings (24), iconMic its iconHelp (3), iconSettings its iconShare (11), iconBack its iconClose (9) and
     * resultText its sourceText (8). The base's iconBack (slot 35, an id without a tag) is the screen's back button
     * (ivBack), which no binding expression touches.
     */
    public final AppCompatImageView iconClose;
    public final AppCompatImageView iconCopy;
    public final AppCompatImageView iconClear;
    public final AppCompatImageView iconShare;
    public final AppCompatImageView iconMic;
    public final AppCompatImageView iconSettings;
    public final AppCompatImageView iconBack;
    public final TextView resultText;

    /**
     * mapBindings walks the inflated tree into a 50-slot array: 33 tagged slots plus the 17
     * id-only slots from sViewsWithIds.
     */
    public TranslateFragmentBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 50, null, sViewsWithIds));
    }

    // Binds the views collected from the layout to the base class fields.
    private TranslateFragmentBinding(View view, Object[] bindings) {
        // The base constructor takes the views in its own parameter order, so the slot indices
        // here decide which base field receives which view. Swapping two entries silently rebinds
        // one view's data to another.
        super(null, view, (LinearLayout) bindings[22]
                , (ConstraintLayout) bindings[14]
                , (View) bindings[13]
                , (FrameLayout) bindings[49]
                , (FrameLayout) bindings[27]
                , (AppCompatImageView) bindings[35]
                , (AppCompatImageView) bindings[25]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[21]
                , (AppCompatImageView) bindings[19]
                , (AppCompatImageView) bindings[20]
                , (AppCompatImageView) bindings[18]
                , (AppCompatImageView) bindings[24]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[9]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[0]
                , (ScrollView) bindings[6]
                , (TextView) bindings[8]
                , (EditText) bindings[7]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[12]
                , (TextView) bindings[32]
                , (TextView) bindings[17]
                , (TextView) bindings[26]
                , (View) bindings[48]
                , (View) bindings[30]
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[29]
                , (View) bindings[39]);
        // These fields reuse slots already passed to the base, so each names the same view object
        // as a differently named base field.
        this.iconClose = (AppCompatImageView) bindings[25];
        this.iconCopy = (AppCompatImageView) bindings[21];
        this.iconClear = (AppCompatImageView) bindings[18];
        this.iconShare = (AppCompatImageView) bindings[24];
        this.iconMic = (AppCompatImageView) bindings[3];
        this.iconSettings = (AppCompatImageView) bindings[11];
        this.iconBack = (AppCompatImageView) bindings[9];
        this.resultText = (TextView) bindings[8];
        // Clearing the binding tags that mapBindings used to find views leaves each view's tag
        // free. The root's binding is then stored under R.id.dataBinding instead.
        this.langContainer.setTag(null);
        this.contentContainer.setTag(null);
        this.divider.setTag(null);
        this.shareLayout.setTag(null);
        this.iconClose.setTag(null);
        this.iconLangFrom.setTag(null);
        this.iconCopy.setTag(null);
        this.iconLangTo.setTag(null);
        this.iconSpeak.setTag(null);
        this.iconClear.setTag(null);
        this.iconShare.setTag(null);
        this.iconMic.setTag(null);
        this.iconSettings.setTag(null);
        this.iconBack.setTag(null);
        this.noAdsContainer.setTag(null);
        this.modeOneContainer.setTag(null);
        this.rootLayout.setTag(null);
        // These three views have no field in the base class, so they are read from the array here,
        // before their tags are cleared.
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.switchToggle = (SwitchCompat) bindings[23];
        this.switchToggle.setTag(null);
        this.frameContainer = (FrameLayout) bindings[28];
        this.frameContainer.setTag(null);
        this.scrollView.setTag(null);
        this.resultText.setTag(null);
        this.inputText.setTag(null);
        this.langToText.setTag(null);
        this.langFromText.setTag(null);
        this.helpText.setTag(null);
        this.audioText.setTag(null);
        this.statusText.setTag(null);
        this.swapText.setTag(null);
        this.overlayView.setTag(null);
        this.optionsLayout.setTag(null);
        this.translateLayout.setTag(null);
        this.sendLayout.setTag(null);
        // Stores the binding on the root view under R.id.dataBinding, keyed by id rather than as
        // the plain tag.
        view.setTag(R.id.dataBinding, this);
        // Marks every binding dirty and schedules the first executeBindings. Without it, views
        // keep their layout defaults until some source changes.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // This assigns rather than ORs. Any pending source bits are replaced by 0x400, which every
        // mask in executeBindings includes, so nothing is lost.
        synchronized (this) {
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, counts as pending work.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 (the TransVM) is accepted. Any other id returns false and leaves the
        // binding unchanged.
        if (1 == variableId) {
            this.transViewModel = (TransVM) variable;
            synchronized (this) {
                // Bit 0x200 is part of every source mask, so a new view model re-reads every
                // LiveData and re-registers observers on the new objects.
                mDirtyFlags |= 0x200L;
            }
            // notifyChange tells observers of this binding that a property changed. requestRebind
            // then schedules executeBindings.
            notifyChange();
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // For example, slot 4 is the input LiveData, and a change there sets bit 0x10. An unknown
        // slot returns false and dirties nothing.
        switch (localFieldId) {
            case 0:
                return onFieldChangeTransViewModelStatusLiveData((NullableLiveData) object, fieldId);
            case 1:
                return onFieldChangeTransViewModelMode((NullableLiveData) object, fieldId);
            case 2:
                return onFieldChangeTransViewModelLangFrom((NullableLiveData) object, fieldId);
            case 3:
                return onFieldChangeTransViewModelLangTo((NullableLiveData) object, fieldId);
            case 4:
                return onFieldChangeTransViewModelInput((NullableLiveData) object, fieldId);
            case 5:
                return onFieldChangeTransViewModelLoading((NullableLiveData) object, fieldId);
            case 6:
                return onFieldChangeTransViewModelShowOptions((NullableLiveData) object, fieldId);
            case 7:
                return onFieldChangeTransViewModelAds((NullableLiveData) object, fieldId);
            case 8:
                return onFieldChangeTransViewModelResult((NullableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0, the status LiveData. Only fieldId 0, a whole-value change, counts. Any other fieldId
     * returns false so no rebind is requested. The same rule holds for the eight handlers below.
     */
    private boolean onFieldChangeTransViewModelStatusLiveData(NullableLiveData TransViewModelStatusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Mode (bit 0x2) feeds most visibility and enabled decisions, so one change here touches masks
     * 0x602, 0x612, 0x622, 0x632 and 0x702.
     */
    private boolean onFieldChangeTransViewModelMode(NullableLiveData TransViewModelMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 only affects the text of langFromText.
     */
    private boolean onFieldChangeTransViewModelLangFrom(NullableLiveData TransViewModelLangFrom, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 only affects the text of langToText.
     */
    private boolean onFieldChangeTransViewModelLangTo(NullableLiveData TransViewModelLangTo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Input (bit 0x10) re-sets inputText's text. Through masks 0x612 and 0x632, it also re-decides
     * the visibility of icons that depend on whether the input is empty.
     */
    private boolean onFieldChangeTransViewModelInput(NullableLiveData TransViewModelInput, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Loading (bit 0x20) drives overlayView through mask 0x622, and drives the share, frame and
     * swap visibility through mask 0x632.
     */
    private boolean onFieldChangeTransViewModelLoading(NullableLiveData TransViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 only re-sets the checked state of switchToggle.
     */
    private boolean onFieldChangeTransViewModelShowOptions(NullableLiveData TransViewModelShowOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 only re-decides noAdsContainer's visibility.
     */
    private boolean onFieldChangeTransViewModelAds(NullableLiveData TransViewModelAds, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Result (bit 0x100) re-sets resultText's text and, through mask 0x702, its visibility.
     */
    private boolean onFieldChangeTransViewModelResult(NullableLiveData TransViewModelResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases. First it reads the changed sources and sets branch bits. Then it
     * derives the visibility booleans, sometimes re-reading a source that a branch bit needs.
     * Finally it applies each group of view updates only when its mask overlaps the dirty bits.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock. A LiveData change that arrives while
        // this method runs sets fresh bits for the next pass instead of being erased.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The view model is read once into a local. All reads in this pass use the same instance,
        // even if setVariable runs meanwhile.
        TransVM viewModel = this.transViewModel;
        long modeZeroFlag = 262144L;
        boolean modeIsOne;
        SpannedString resultValue;
        ActionAdapter onOptions;
        ActionAdapter onTranslate;
        boolean modeNotOne;
        boolean modeAtLeastOne;
        ActionAdapter onAudio;
        ActionAdapter onSend;
        ActionAdapter onShare;
        String langToValue;
        boolean adsHidden;
        Integer modeValue;
        ActionAdapter onClearInput;
        ActionAdapter onBack;
        int resultNotEmpty;
        boolean loadingValue;
        ActionAdapter onCopy;
        ActionAdapter onClose;
        ActionAdapter onSettings;
        NullableLiveData modeLiveData;
        boolean loadingFlag;
        ActionAdapter onSelectedLangFrom;
        ActionAdapter onHelp;
        String langFromValue;
        ActionAdapter onMicPressed;
        ActionAdapter onAdsClick;
        boolean showOptionsValue;
        String statusValue;
        ActionAdapter onSpeak;
        ActionAdapter onSelectedLangTo;
        boolean modeIsTwo;
        boolean modeIsZero;
        NullableLiveData inputLiveData;
        String inputValue;
        ActionAdapter onSwapLangs;
        // 0x7ff covers every source bit, 0x1 through 0x400. If none is set, the else branch gives
        // all values null or false.
        if ((0x7ffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x601L) != 0L) {
                NullableLiveData statusLiveData;
                if (viewModel != null) {
                    statusLiveData = viewModel.getStatusLiveData();
                } else {
                    statusLiveData = null;
                }
                // Registering slot 0 makes this binding observe the status LiveData, with changes
                // routed to onFieldChange case 0. Passing null drops any earlier observer in that
                // slot.
                updateLiveDataRegistration(0, statusLiveData);
                if (statusLiveData != null) {
                    statusValue = (String) statusLiveData.getValue();
                } else {
                    statusValue = null;
                }
            } else {
                statusValue = null;
            }
            // Mode and loading are read together because many derived flags combine them. 0x632
            // covers mode, input, loading, the view model and invalidate-all.
            if ((dirtyFlags & 0x632L) != 0L) {
                NullableLiveData loadingLiveData;
                if (viewModel != null) {
                    modeLiveData = viewModel.getMode();
                    loadingLiveData = viewModel.getLoading();
                } else {
                    loadingLiveData = null;
                    modeLiveData = null;
                }
                updateLiveDataRegistration(1, modeLiveData);
                updateLiveDataRegistration(5, loadingLiveData);
                if (modeLiveData != null) {
                    modeValue = (Integer) modeLiveData.getValue();
                } else {
                    modeValue = null;
                }
                Boolean loadingBoxed = loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null;
                // safeUnbox turns a null Integer into 0, so a missing mode value behaves as mode
                // 0. A null loading value becomes false.
                int mode = ViewDataBinding.safeUnbox(modeValue);
                loadingValue = ViewDataBinding.safeUnbox(loadingBoxed);
                // The mode-not-1 check is only needed when mode, input or a full refresh is dirty
                // (0x612). Bit 0x4000 then marks that input must be read for the input-action
                // icons.
                long modeNotOneMask = dirtyFlags & 0x612L;
                if (modeNotOneMask != 0L) {
                    if (mode != 1) {
                        modeNotOne = true;
                    } else {
                        modeNotOne = false;
                    }
                    if (modeNotOneMask != 0L) {
                        if (modeNotOne) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                } else {
                    modeNotOne = false;
                }
                if (mode == 2) {
                    modeIsTwo = true;
                } else {
                    modeIsTwo = false;
                }
                if (mode == 0) {
                    modeIsZero = true;
                } else {
                    modeIsZero = false;
                }
                if (loadingValue) {
                    loadingFlag = true;
                } else {
                    loadingFlag = false;
                }
                // Branch bits for mode 2: 0x4000000 for true, 0x2000000 for false. Later steps
                // test 0x2000000 to know that the loading-in-mode-0 result matters.
                if ((dirtyFlags & 0x632L) != 0L) {
                    if (modeIsTwo) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // 0x200000000 marks mode other than 2 under mask 0x612. That is the case where the
                // close icon depends on mode 0 with empty input.
                if ((dirtyFlags & 0x612L) != 0L) {
                    if (modeIsTwo) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                // 262144 (0x40000) marks mode 0 inside that not-2 branch, and it sends the input
                // read further down. 131072 marks any other mode.
                if ((dirtyFlags & 0x200000000L) != 0L) {
                    dirtyFlags |= modeIsZero ? 262144L : 131072L;
                }
                // 0x1000000 marks mode 0. It lets modeZeroIdle be derived from loading later.
                if ((dirtyFlags & 0x632L) != 0L) {
                    if (modeIsZero) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // The mask includes 0x632, so this always runs in this branch. Loading true sets
                // 0x100000, which can re-read mode in the second phase.
                if ((dirtyFlags & 0x2000632L) != 0L) {
                    if (loadingFlag) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // Also true when mode is 1 or 2. It drives contentContainer and divider, so both
                // are hidden only in mode 0 (or when mode is null).
                modeAtLeastOne = (dirtyFlags & 0x602L) != 0L && mode >= 1;
                // modeIsOne is needed for the overlay (mask 0x622) and for modeOneContainer.
                long modeIsOneMask = dirtyFlags & 0x622L;
                if (modeIsOneMask != 0L) {
                    if (mode == 1) {
                        modeIsOne = true;
                    } else {
                        modeIsOne = false;
                    }
                    if (modeIsOneMask != 0L) {
                        dirtyFlags |= modeIsOne ? 65536L : 32768L;
                    }
                } else {
                    modeIsOne = false;
                }
            } else {
                // With mode and loading clean, all mode-derived flags are false. The view groups
                // that use them are skipped too, because their masks share those bits.
                modeValue = null;
                loadingValue = false;
                modeIsOne = false;
                modeLiveData = null;
                modeIsTwo = false;
                modeNotOne = false;
                modeIsZero = false;
                loadingFlag = false;
                modeAtLeastOne = false;
            }
            // Only langFromText depends on this value.
            if ((dirtyFlags & 0x604L) != 0L) {
                NullableLiveData langFromLiveData;
                if (viewModel != null) {
                    langFromLiveData = viewModel.getLangFrom();
                } else {
                    langFromLiveData = null;
                }
                updateLiveDataRegistration(2, langFromLiveData);
                if (langFromLiveData != null) {
                    langFromValue = (String) langFromLiveData.getValue();
                } else {
                    langFromValue = null;
                }
            } else {
                langFromValue = null;
            }
            // Menu item actions are re-read only when the view model changes or on a full refresh
            // (0x600). They are not observed, so replacing them inside the view model needs a new
            // setVariable.
            TransMenuItems menuItems = null;
            if ((dirtyFlags & 0x600L) != 0L && viewModel != null) {
                menuItems = viewModel.getMenuItems();
            }
            if (menuItems != null) {
                onTranslate = menuItems.onTranslate;
                onSpeak = menuItems.onSpeak;
                onOptions = menuItems.onOptions;
                onMicPressed = menuItems.onMicPressed;
                onShare = menuItems.onShare;
                onAudio = menuItems.onAudio;
                onSelectedLangTo = menuItems.onSelectedLangTo;
                onClearInput = menuItems.onClearInput;
                onSwapLangs = menuItems.onSwapLangs;
                onCopy = menuItems.onCopy;
                onBack = menuItems.onBack;
                onSelectedLangFrom = menuItems.onSelectedLangFrom;
                onAdsClick = menuItems.onAdsClick;
                onClose = menuItems.onClose;
                onSend = menuItems.onSend;
                onHelp = menuItems.onHelp;
                onSettings = menuItems.onSettings;
            } else {
                onHelp = null;
                onShare = null;
                onSpeak = null;
                onSettings = null;
                onOptions = null;
                onTranslate = null;
                onMicPressed = null;
                onAudio = null;
                onSelectedLangTo = null;
                onClearInput = null;
                onSwapLangs = null;
                onCopy = null;
                onBack = null;
                onSelectedLangFrom = null;
                onAdsClick = null;
                onClose = null;
                onSend = null;
            }
            // Only langToText depends on this value.
            if ((dirtyFlags & 0x608L) != 0L) {
                NullableLiveData langToLiveData;
                if (viewModel != null) {
                    langToLiveData = viewModel.getLangTo();
                } else {
                    langToLiveData = null;
                }
                updateLiveDataRegistration(3, langToLiveData);
                if (langToLiveData != null) {
                    langToValue = (String) langToLiveData.getValue();
                } else {
                    langToValue = null;
                }
            } else {
                langToValue = null;
            }
            // inputLiveData is kept outside this block. The later input reads reuse it when the
            // view model is null.
            if ((dirtyFlags & 0x610L) != 0L) {
                if (viewModel != null) {
                    inputLiveData = viewModel.getInput();
                } else {
                    inputLiveData = null;
                }
                updateLiveDataRegistration(4, inputLiveData);
                if (inputLiveData != null) {
                    inputValue = (String) inputLiveData.getValue();
                } else {
                    inputValue = null;
                }
            } else {
                inputValue = null;
                inputLiveData = null;
            }
            // A null showOptions value becomes false, leaving the switch unchecked.
            if ((dirtyFlags & 0x640L) != 0L) {
                NullableLiveData showOptionsLiveData;
                if (viewModel != null) {
                    showOptionsLiveData = viewModel.getShowOptions();
                } else {
                    showOptionsLiveData = null;
                }
                updateLiveDataRegistration(6, showOptionsLiveData);
                showOptionsValue = ViewDataBinding.safeUnbox(showOptionsLiveData != null ? (Boolean) showOptionsLiveData.getValue() : null);
            } else {
                showOptionsValue = false;
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                NullableLiveData adsLiveData;
                if (viewModel != null) {
                    adsLiveData = viewModel.getAds();
                } else {
                    adsLiveData = null;
                }
                updateLiveDataRegistration(7, adsLiveData);
                // The ads value is inverted: noAdsContainer is shown when ads is false or null,
                // and hidden when ads is true.
                adsHidden = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(adsLiveData != null ? (Boolean) adsLiveData.getValue() : null));
            } else {
                adsHidden = false;
            }
            // 0x702 includes the mode bit because result visibility also needs mode 2.
            long resultMask = dirtyFlags & 0x702L;
            if (resultMask != 0L) {
                NullableLiveData resultLiveData;
                if (viewModel != null) {
                    resultLiveData = viewModel.getResult();
                } else {
                    resultLiveData = null;
                }
                updateLiveDataRegistration(8, resultLiveData);
                if (resultLiveData != null) {
                    resultValue = (SpannedString) resultLiveData.getValue();
                } else {
                    resultValue = null;
                }
                // A null or zero-length result counts as empty. For example, a result of "Hola"
                // gives length 4, so resultNotEmpty is 1 and bit 0x10000000 is set.
                if ((resultValue != null ? resultValue.length() : 0) > 0) {
                    resultNotEmpty = 1;
                } else {
                    resultNotEmpty = 0;
                }
                if (resultMask != 0L) {
                    if (resultNotEmpty != 0) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                resultValue = null;
                resultNotEmpty = 0;
            }
        } else {
            // Nothing relevant is dirty, so every derived value takes its default. No view group
            // below will run, since every group mask lies inside 0x7ff.
            onShare = null;
            modeNotOne = false;
            onCopy = null;
            resultNotEmpty = 0;
            onClose = null;
            loadingValue = false;
            modeIsOne = false;
            onAdsClick = null;
            onSelectedLangTo = null;
            onSpeak = null;
            onSelectedLangFrom = null;
            modeAtLeastOne = false;
            modeLiveData = null;
            modeValue = null;
            statusValue = null;
            langFromValue = null;
            langToValue = null;
            showOptionsValue = false;
            adsHidden = false;
            onHelp = null;
            onSwapLangs = null;
            onBack = null;
            onSettings = null;
            modeIsTwo = false;
            onMicPressed = null;
            modeIsZero = false;
            loadingFlag = false;
            onClearInput = null;
            inputValue = null;
            inputLiveData = null;
            onSend = null;
            onTranslate = null;
            onOptions = null;
            onAudio = null;
            resultValue = null;
        }
        // The overlay is shown in mode 1 or whenever loading is true, in any mode.
        boolean overlayVisible = (dirtyFlags & 0x622L) != 0L ? modeIsOne ? true : loadingFlag : false;
        boolean inputNotEmpty;
        int inputLength;
        // Second phase. A non-empty result (0x10000000) or loading (0x100000) needs mode, and bit
        // 0x4000 needs input. When only the result changed, mode was not read above, so it is read
        // here.
        if ((dirtyFlags & 0x10104000L) != 0L) {
            if ((dirtyFlags & 0x10100000L) != 0L) {
                // If the view model is null, the earlier mode LiveData or value is kept, so the
                // registration and mode stay consistent with the first phase.
                NullableLiveData modeData = viewModel != null ? viewModel.getMode() : modeLiveData;
                updateLiveDataRegistration(1, modeData);
                int mode = ViewDataBinding.safeUnbox(modeData != null ? (Integer) modeData.getValue() : modeValue);
                if ((dirtyFlags & 0x10000000L) != 0L) {
                    if (mode == 2) {
                        modeIsTwo = true;
                    } else {
                        modeIsTwo = false;
                    }
                    if ((dirtyFlags & 0x632L) != 0L) {
                        if (modeIsTwo) {
                            dirtyFlags |= 0x4000000L;
                        } else {
                            dirtyFlags |= 0x2000000L;
                        }
                    }
                    if ((dirtyFlags & 0x612L) != 0L) {
                        if (modeIsTwo) {
                            dirtyFlags |= 0x400000000L;
                        } else {
                            dirtyFlags |= 0x200000000L;
                        }
                    }
                }
                // Recomputes modeIsZero and its branch bits when loading is true, so the
                // loading-in-mode-0 checks below see a current value.
                if ((dirtyFlags & 0x100000L) != 0L) {
                    if (mode == 0) {
                        modeIsZero = true;
                    } else {
                        modeIsZero = false;
                    }
                    if ((dirtyFlags & 0x200000000L) != 0L) {
                        dirtyFlags |= !modeIsZero ? 131072L : modeZeroFlag;
                    }
                    if ((dirtyFlags & 0x632L) != 0L) {
                        if (modeIsZero) {
                            dirtyFlags |= 0x1000000L;
                        } else {
                            dirtyFlags |= 0x800000L;
                        }
                    }
                }
            }
            // Input is read only when mode is not 1. inputNotEmpty is true for any non-null string
            // with length above 0.
            if ((dirtyFlags & 0x4000L) != 0L) {
                if (viewModel != null) {
                    inputLiveData = viewModel.getInput();
                }
                updateLiveDataRegistration(4, inputLiveData);
                if (inputLiveData != null) {
                    inputValue = (String) inputLiveData.getValue();
                }
                if (inputValue != null) {
                    inputLength = inputValue.length();
                } else {
                    inputLength = 0;
                }
                if (inputLength > 0) {
                    inputNotEmpty = true;
                } else {
                    inputNotEmpty = false;
                }
            } else {
                inputNotEmpty = false;
                inputLength = 0;
            }
        } else {
            inputNotEmpty = false;
            inputLength = 0;
        }
        // iconLangFrom, iconCopy, iconSettings and iconBack are shown only when mode is not 1 and
        // the input is not empty.
        boolean inputActionsVisible = (dirtyFlags & 0x612L) != 0L ? modeNotOne ? inputNotEmpty : false : false;
        boolean loadingInModeZero;
        // loadingInModeZero is true only when loading in mode 0. Its bits, 0x40000000 or
        // 0x20000000 and 0x100000000 or 0x80000000, decide whether input must be read again.
        if ((dirtyFlags & 0x632L) != 0L) {
            if (loadingFlag) {
                loadingInModeZero = modeIsZero;
            } else {
                loadingInModeZero = false;
            }
            if ((dirtyFlags & 0x2000000L) != 0L) {
                dirtyFlags |= loadingInModeZero ? 1073741824L : 536870912L;
            }
            if ((dirtyFlags & 0x632L) != 0L) {
                dirtyFlags |= loadingInModeZero ? 4294967296L : 2147483648L;
            }
        } else {
            loadingInModeZero = false;
        }
        boolean resultVisible;
        // The result text is visible only in mode 2 with a non-empty result. For example, mode 2
        // with "Hola" gives true, and mode 0 with "Hola" gives false.
        if ((dirtyFlags & 0x702L) != 0L && resultNotEmpty != 0) {
            resultVisible = modeIsTwo;
        } else {
            resultVisible = false;
        }
        boolean inputStillEmpty;
        boolean modeZeroIdle;
        // In mode 0, modeZeroIdle starts as not loading. inputStillEmpty defaults to true, and the
        // input read below settles it.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            inputStillEmpty = true;
            modeZeroIdle = !loadingValue;
        } else {
            inputStillEmpty = true;
            modeZeroIdle = false;
        }
        boolean inputEmpty;
        // Input is needed here when loading in mode 0 (0x100000000 or 0x40000000), or in mode 0
        // under the not-2 branch (0x40000). inputEmpty is true only for those cases with length 0.
        if ((dirtyFlags & 0x140040000L) != 0L) {
            if (viewModel != null) {
                inputLiveData = viewModel.getInput();
            }
            updateLiveDataRegistration(4, inputLiveData);
            if (inputLiveData != null) {
                inputValue = (String) inputLiveData.getValue();
            }
            if (inputValue != null) {
                inputLength = inputValue.length();
            }
            if ((dirtyFlags & 0x100000000L) != 0L) {
                inputNotEmpty = inputLength > 0;
            }
            if ((dirtyFlags & 0x40040000L) != 0L && inputLength == 0) {
                inputEmpty = true;
            } else {
                inputEmpty = false;
            }
        } else {
            inputEmpty = false;
        }
        // The close icon's mode 0 condition: mode other than 2, mode 0, and empty input.
        boolean modeZeroInputEmpty = (dirtyFlags & 0x200000000L) != 0L && modeIsZero ? inputEmpty : false;
        long loadingMask = dirtyFlags & 0x632L;
        boolean swapVisible;
        // This forces modeZeroIdle to mean mode 0 and not loading. The branch bits it sets (0x1000
        // or 0x800 and 0x400000 or 0x200000) gate the last input read.
        if (loadingMask != 0L) {
            if (!modeIsZero) {
                modeZeroIdle = false;
            }
            // While loading in mode 0, swapText is shown only when input is non-empty.
            swapVisible = loadingInModeZero ? inputNotEmpty : false;
            if (loadingMask != 0L) {
                long idleFlags;
                long idleExtraFlag;
                if (modeZeroIdle) {
                    idleFlags = dirtyFlags | 0x1000L;
                    idleExtraFlag = 4194304L;
                } else {
                    idleFlags = dirtyFlags | 0x800L;
                    idleExtraFlag = 2097152L;
                }
                dirtyFlags = idleFlags | idleExtraFlag;
            }
        } else {
            swapVisible = false;
            modeZeroIdle = false;
        }
        // 0x2000000 means mode is not 2, so this holds only while loading in mode 0 with empty
        // input.
        boolean loadingInputEmpty = (dirtyFlags & 0x2000000L) != 0L && loadingInModeZero ? inputEmpty : false;
        long modeLoadingMask = dirtyFlags & 0x632L;
        boolean shareIconVisible;
        if (modeLoadingMask != 0L) {
            // iconShare shows in mode 2, or while loading in mode 0 with empty input.
            shareIconVisible = modeIsTwo ? true : loadingInputEmpty;
        } else {
            shareIconVisible = false;
        }
        long modeInputMask = dirtyFlags & 0x612L;
        // iconClose shows in mode 2, or in mode 0 with empty input. Mode 1 always hides it.
        boolean closeVisible = modeInputMask != 0L ? modeIsTwo ? true : modeZeroInputEmpty : false;
        // Runs when modeZeroIdle is true. Input is read again so the idle-state frame and share
        // layout see its current length.
        if ((dirtyFlags & 0x401000L) != 0L) {
            if (viewModel != null) {
                inputLiveData = viewModel.getInput();
            }
            updateLiveDataRegistration(4, inputLiveData);
            if (inputLiveData != null) {
                inputValue = (String) inputLiveData.getValue();
            }
            if (inputValue != null) {
                inputLength = inputValue.length();
            }
            if ((dirtyFlags & 0x1000L) != 0L) {
                inputNotEmpty = inputLength > 0;
            }
            // When idle in mode 0, inputStillEmpty becomes length equals 0. Otherwise it falls
            // back to inputEmpty from the earlier read.
            if ((dirtyFlags & 0x400000L) != 0L) {
                if (inputLength != 0) {
                    inputStillEmpty = false;
                }
            } else {
                inputStillEmpty = inputEmpty;
            }
        } else {
            inputStillEmpty = inputEmpty;
        }
        boolean shareLayoutVisible;
        boolean frameVisible;
        if (modeLoadingMask != 0L) {
            // When idle in mode 0, frameContainer and shareLayout are mutually exclusive.
            // Non-empty input shows the frame, and empty input shows the share layout.
            frameVisible = !modeZeroIdle ? false : inputNotEmpty;
            shareLayoutVisible = !modeZeroIdle ? false : inputStillEmpty;
        } else {
            shareLayoutVisible = false;
            frameVisible = false;
        }
        // 0x602 covers mode, the view model and a full refresh. For example, mode 1 disables
        // langContainer, scrollView and inputText, and shows modeOneContainer.
        if ((dirtyFlags & 0x602L) != 0L) {
            ViewExtensionsKt.bindEnabled(this.langContainer, modeNotOne);
            ViewExtensionsKt.bindVisible(this.contentContainer, modeAtLeastOne, null);
            ViewExtensionsKt.bindVisible(this.divider, modeAtLeastOne, null);
            ViewExtensionsKt.bindVisible(this.modeOneContainer, modeIsOne, null);
            ViewExtensionsKt.bindVisible(this.mboundView16, modeIsTwo, null);
            ViewExtensionsKt.bindEnabled(this.scrollView, modeNotOne);
            // inputText is enabled directly, while the other two views go through bindEnabled.
            this.inputText.setEnabled(modeNotOne);
            ViewExtensionsKt.bindVisible(this.helpText, modeIsZero, null);
            ViewExtensionsKt.bindVisible(this.sendLayout, modeIsTwo, null);
        }
        // Click actions are rebound only when the menu items were re-read. A null action is passed
        // when the view model or its menu items are null.
        if ((dirtyFlags & 0x600L) != 0L) {
            // langContainer receives the ads-click action. shareLayout and iconShare both receive
            // onShare.
            ViewExtensionsKt.bindClick(this.langContainer, onAdsClick, null);
            ViewExtensionsKt.bindClick(this.shareLayout, onShare, null);
            ViewExtensionsKt.bindClick(this.iconClose, onClose, null);
            ViewExtensionsKt.bindClick(this.iconLangFrom, onSelectedLangFrom, null);
            ViewExtensionsKt.bindClick(this.iconCopy, onCopy, null);
            ViewExtensionsKt.bindClick(this.iconLangTo, onSelectedLangTo, null);
            ViewExtensionsKt.bindClick(this.iconSpeak, onSpeak, null);
            ViewExtensionsKt.bindClick(this.iconClear, onClearInput, null);
            // iconShare is the only click bound with a non-null third argument (1500L). Every
            // other click passes null.
            ViewExtensionsKt.bindClick(this.iconShare, onShare, 1500L);
            ViewExtensionsKt.bindClick(this.iconMic, onMicPressed, null);
            ViewExtensionsKt.bindClick(this.iconSettings, onSettings, null);
            ViewExtensionsKt.bindClick(this.iconBack, onBack, null);
            // frameContainer and swapText both run onSwapLangs.
            ViewExtensionsKt.bindClick(this.frameContainer, onSwapLangs, null);
            ViewExtensionsKt.bindClick(this.helpText, onHelp, null);
            ViewExtensionsKt.bindClick(this.audioText, onAudio, null);
            ViewExtensionsKt.bindClick(this.swapText, onSwapLangs, null);
            ViewExtensionsKt.bindClick(this.optionsLayout, onOptions, null);
            ViewExtensionsKt.bindClick(this.translateLayout, onTranslate, null);
            ViewExtensionsKt.bindClick(this.sendLayout, onSend, null);
        }
        // These four visibilities depend on mode, loading and input, so they share mask 0x632.
        if (modeLoadingMask != 0L) {
            ViewExtensionsKt.bindVisible(this.shareLayout, shareLayoutVisible, null);
            ViewExtensionsKt.bindVisible(this.iconShare, shareIconVisible, null);
            ViewExtensionsKt.bindVisible(this.frameContainer, frameVisible, null);
            ViewExtensionsKt.bindVisible(this.swapText, swapVisible, null);
        }
        // The close icon and the input-action icons share mask 0x612 (mode, input, view model or
        // full refresh).
        if (modeInputMask != 0L) {
            ViewExtensionsKt.bindVisible(this.iconClose, closeVisible, null);
            ViewExtensionsKt.bindVisible(this.iconLangFrom, inputActionsVisible, null);
            // 4 is View.INVISIBLE: the copy icon keeps its space when hidden
            ViewExtensionsKt.bindVisible(this.iconCopy, inputActionsVisible, 4);
            ViewExtensionsKt.bindVisible(this.iconSettings, inputActionsVisible, null);
            ViewExtensionsKt.bindVisible(this.iconBack, inputActionsVisible, null);
        }
        // Runs only when ads or the view model changed, or on a full refresh.
        if ((0x680L & dirtyFlags) != 0L) {
            ViewExtensionsKt.bindVisible(this.noAdsContainer, adsHidden, null);
        }
        if ((0x640L & dirtyFlags) != 0L) {
            // A null showOptions value becomes false, so the switch is unchecked.
            CheckBindingAdapters.setChecked(this.switchToggle, showOptionsValue);
        }
        // Mask 0x700 covers the result, the view model and a full refresh. A null result is passed
        // through as null.
        if ((0x700L & dirtyFlags) != 0L) {
            TextBindingAdapters.setText(this.resultText, resultValue);
        }
        // Visibility uses 0x702 rather than 0x700, because a mode change can hide or show the text
        // without the result changing.
        if ((dirtyFlags & 0x702L) != 0L) {
            ViewExtensionsKt.bindVisible(this.resultText, resultVisible, null);
        }
        // A change to the input LiveData writes its value back into inputText.
        if ((dirtyFlags & 0x610L) != 0L) {
            TextBindingAdapters.setText(this.inputText, inputValue);
        }
        // Bit 0x400 is set only by invalidateAll, so the listener is attached on the first pass
        // and not when the view model is swapped.
        if ((0x400L & dirtyFlags) != 0L) {
            TextBindingAdapters.setOnTextChanged(this.inputText, mCallback);
        }
        // Pushes the current langTo text, or null when the view model or its value is null.
        if ((dirtyFlags & 0x608L) != 0L) {
            TextBindingAdapters.setText(this.langToText, langToValue);
        }
        // Pushes the current langFrom text, or null when the view model or its value is null.
        if ((dirtyFlags & 0x604L) != 0L) {
            TextBindingAdapters.setText(this.langFromText, langFromValue);
        }
        // statusText shows the status string, or null when the view model or its value is null.
        if ((dirtyFlags & 0x601L) != 0L) {
            TextBindingAdapters.setText(this.statusText, statusValue);
        }
        // 0x622 covers mode, loading, the view model and a full refresh, which are exactly the
        // inputs of overlayVisible.
        if ((dirtyFlags & 0x622L) != 0L) {
            ViewExtensionsKt.bindVisible(this.overlayView, overlayVisible, null);
        }
    }
}
