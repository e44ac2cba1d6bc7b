/*
 * Binds a news row's views to its NewsItemVM through a bit mask of pending changes. setVariable
 * and the five live-data observers each set their own dirty bit, and a rebind follows.
 * executeBindings takes and clears the mask under the lock, then recomputes and writes only the
 * views whose inputs were marked. During a pass it ORs extra high bits into its local copy to
 * record which branch of the type and image-path checks was taken, so later blocks can reuse them.
 * Read state drives the text colours. The News object drives the texts, avatar, click action, play
 * icon and line count. Three live-data values drive the cover and thumbnail images.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.tabs.vm.NewsItemVM;

import app.binding.TextBindingAdapters;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.binding.adapter.ViewExtensionsKt;
import image.ImageBindingAdapters;
import app.download.coroutine.ItemActions;
import app.core2.News;

public final class NewsItemBindingImpl extends NewsItemBinding {

    // view id -> binding index
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Views without a binding tag are found by id and placed after the tagged views, at slots
        // 8 and 9 of the ten-slot array that mapBindings fills.
        VIEW_IDS.put(R.id.detailLayout, 8);
        VIEW_IDS.put(R.id.vLine, 9);
    }

    // 0x1-0x10: observed fields, 0x20: view model, 0x40: rebind all
    public long dirtyFlags = -1L;
    /**
     * Slot 0 of the mapped views, the row's outer layout, which receives the item click listener.
     */
    public final LinearLayout rootLayout;

    /**
     * Maps the inflated tree into ten view slots. Slots 0 to 7 hold the views cast below, and
     * VIEW_IDS supplies slots 8 and 9.
     */
    public NewsItemBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, VIEW_IDS));
    }

    /**
     * Slot order differs from parameter order: slot 2 is the avatar, 5 the cover, 1 the play icon,
     * 3 the thumbnail, 6 the source text, 7 the time text, 4 the title and 9 the line. Changing
     * the layout's tags means updating these indices.
     */
    private NewsItemBindingImpl(View root, Object[] bindings) {
        super(null,
                root,
                (AppCompatImageView) bindings[2],
                (ShapeableImageView) bindings[5],
                (ShapeableImageView) bindings[1],
                (AppCompatImageView) bindings[3],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[4],
                (View) bindings[9]
        );
        RelativeLayout detailLayout = (RelativeLayout) bindings[8];

        // The tags were only needed to locate the views during mapping, so they are cleared once
        // each view is held in a field.
        coverImage.setTag(null);
        avatarImage.setTag(null);
        thumbImage.setTag(null);
        playIcon.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleText.setTag(null);
        sourceText.setTag(null);
        timeText.setTag(null);
        // Storing the binding on the root under the dataBinding id lets the library find this
        // binding again from the view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty (0x40) and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 1, the view model, is accepted. Any other id returns false, which tells
        // the caller the variable was not handled here.
        if (1 != variableId) {
            return false;
        }
        viewModel = (NewsItemVM) value;
        synchronized (this) {
            // Bit 0x20 is part of every mask in executeBindings, so a new view model recomputes
            // all views and re-registers each live-data observer.
            dirtyFlags |= 0x20L;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int index, Object data, int fieldId) {
        // The index is the slot passed to updateLiveDataRegistration in executeBindings: 0 is read
        // state, 1 the getExtra cover value, 2 getThumbnail, 3 getSummary and 4 the subtitle.
        // Returning true lets the base class schedule a rebind; the handlers below only record
        // which input changed.
        switch (index) {
            case 0:
                return onChangeViewModelIsRead(
                        (NullableLiveData) data, fieldId);
            case 1:
                return onChangeViewModelCoverImage(
                        (NullableLiveData) data, fieldId);
            case 2:
                return onChangeViewModelBadgeInfo(
                        (NullableLiveData) data, fieldId);
            case 3:
                return onChangeViewModelSummary(
                        (NullableLiveData) data, fieldId);
            case 4:
                return onChangeViewModelSubtitle(
                        (NullableLiveData) data, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsRead(
            NullableLiveData liveData, int fieldId) {
        // Only field id 0 counts. Any other field id leaves the flags alone and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets bit 1 << index, here 0x1 for slot 0. The other handlers set 0x2, 0x4, 0x8 and
            // 0x10 in the same way.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelCoverImage(
            NullableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelBadgeInfo(
            NullableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelSummary(
            NullableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelSubtitle(
            NullableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier pending bits are dropped. This is harmless
            // because 0x40 on its own already selects every block in executeBindings.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long currentFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives while views are being
            // written sets fresh bits for the next pass instead of being lost.
            currentFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        NewsItemVM vm = viewModel;
        // Each placeholder id uses the same mask as the block that loads its image, so the 0
        // fallback never reaches loadImage.
        int thumbPlaceholderId = (currentFlags & 0x6CL) != 0L ? R.drawable.news_thumb_placeholder : 0;
        int authorPlaceholderId = (currentFlags & 0x60L) != 0L ? R.drawable.author_placeholder : 0;

        int titleColor;
        int sourceColor;
        News newsValue;
        String authorImageValue;
        boolean isDescEmpty;
        boolean hasDesc;
        Object badgeInfoValue;
        Object coverImageValue;
        String summaryValue;
        ActionAdapter itemActionsValue;
        Object thumbImageValue;
        String mediaNameValue;
        boolean isTypeThree;
        int typeValue;
        String subtitleValue;
        int summaryColor;

        // 0x7F covers the five observed bits, the view model bit and rebind-all. When none of
        // these is set, every value falls to its default below.
        if ((currentFlags & 0x7FL) != 0L) {
            if ((currentFlags & 0x61L) != 0L) {
                NullableLiveData readLiveData;
                if (vm != null) {
                    readLiveData = vm.getIsRead();
                } else {
                    readLiveData = null;
                }
                // Switches the observer in slot 0 to this live data, or removes it when the view
                // model is null, so later read-state changes reach onFieldChange(0, ...).
                updateLiveDataRegistration(0, readLiveData);
                // safeUnbox turns a null value into false, so a missing view model or an empty
                // live data shows the unread colours.
                boolean isRead = ViewDataBinding.safeUnbox(readLiveData != null ? (Boolean) readLiveData.getValue() : null);
                if ((currentFlags & 0x61L) != 0L) {
                    if (isRead) {
                        // These high bits only mark the chosen branch in the local copy and never
                        // reach dirtyFlags.
                        currentFlags = currentFlags | 0x400L | 0x4000L | 16777216L;
                    } else {
                        currentFlags = currentFlags | 0x200L | 0x2000L | 8388608L;
                    }
                }
                // Read rows dim the title and source to the tertiary colour and the time text to
                // secondary. Unread rows use secondary for title and source, and primary for the
                // time text.
                titleColor = isRead ? ViewDataBinding.getColorFromResource(titleText, R.color.news_text_tertiary) : ViewDataBinding.getColorFromResource(titleText, R.color.news_text_secondary);
                sourceColor = isRead ? ViewDataBinding.getColorFromResource(sourceText, R.color.news_text_tertiary) : ViewDataBinding.getColorFromResource(sourceText, R.color.news_text_secondary);
                if (isRead) {
                    summaryColor = ViewDataBinding.getColorFromResource(timeText, R.color.news_text_secondary);
                } else {
                    summaryColor = ViewDataBinding.getColorFromResource(timeText, R.color.news_text_primary);
                }
            } else {
                sourceColor = 0;
                summaryColor = 0;
                titleColor = 0;
            }

            // The cover value is the value of the view model's getExtra live data, observed in
            // slot 1.
            if ((currentFlags & 0x62L) != 0L) {
                NullableLiveData coverLiveData;
                if (vm != null) {
                    coverLiveData = vm.getExtra();
                } else {
                    coverLiveData = null;
                }
                updateLiveDataRegistration(1, coverLiveData);
                if (coverLiveData != null) {
                    coverImageValue = coverLiveData.getValue();
                } else {
                    coverImageValue = null;
                }
            } else {
                coverImageValue = null;
            }

            if ((currentFlags & 0x6CL) != 0L) {
                NullableLiveData badgeLiveData;
                NullableLiveData thumbLiveData;
                if (vm != null) {
                    // Slot 2 watches getThumbnail, whose value is passed as the badge argument
                    // when loading the thumbnail. Slot 3 watches getSummary, whose value is the
                    // image loaded into thumbImage.
                    badgeLiveData = vm.getThumbnail();
                    thumbLiveData = vm.getSummary();
                } else {
                    thumbLiveData = null;
                    badgeLiveData = null;
                }
                updateLiveDataRegistration(2, badgeLiveData);
                updateLiveDataRegistration(3, thumbLiveData);
                if (badgeLiveData != null) {
                    badgeInfoValue = badgeLiveData.getValue();
                } else {
                    badgeInfoValue = null;
                }
                if (thumbLiveData != null) {
                    thumbImageValue = thumbLiveData.getValue();
                } else {
                    thumbImageValue = null;
                }
            } else {
                badgeInfoValue = null;
                thumbImageValue = null;
            }

            if ((currentFlags & 0x60L) != 0L) {
                ItemActions itemActions;
                if (vm != null) {
                    // The News object is read directly rather than observed, so its fields refresh
                    // only when the view model is set again or everything is invalidated.
                    newsValue = vm.getNews();
                    itemActions = vm.getItemActions();
                } else {
                    itemActions = null;
                    newsValue = null;
                }
                String descValue;
                if (newsValue != null) {
                    // The title view shows the media name, the time view the news heading and the
                    // avatar the media icon. The image path only decides layout below.
                    mediaNameValue = newsValue.getMediaName();
                    typeValue = newsValue.getType();
                    authorImageValue = newsValue.getMediaIcon();
                    descValue = newsValue.getImagePath();
                    summaryValue = newsValue.getNewsHeading();
                } else {
                    // A null News counts as type 0, which matches neither type 3 (play icon) nor
                    // type 4 (video icon).
                    typeValue = 0;
                    authorImageValue = null;
                    mediaNameValue = null;
                    descValue = null;
                    summaryValue = null;
                }
                if (itemActions != null) {
                    itemActionsValue = itemActions.clickAction;
                } else {
                    itemActionsValue = null;
                }
                // 0x40000 marks type 3 and 0x20000 any other type. 0x20000 later enables the
                // type-4 check.
                isTypeThree = typeValue == 3;
                if ((currentFlags & 0x60L) != 0L) {
                    if (isTypeThree) {
                        currentFlags |= 0x40000L;
                    } else {
                        currentFlags |= 0x20000L;
                    }
                }
                if ((currentFlags & 0x4000060L) != 0L) {
                    currentFlags |= isTypeThree ? 4194304L : 2097152L;
                }
                // A null image path counts as not empty, so only an empty string sets isDescEmpty.
                // For example, imagePath "" gives isDescEmpty true and hasDesc false, while null
                // gives hasDesc true.
                if (descValue != null) {
                    isDescEmpty = descValue.isEmpty();
                } else {
                    isDescEmpty = false;
                }
                if ((currentFlags & 0x60L) != 0L) {
                    currentFlags |= isDescEmpty ? 67108864L : 33554432L;
                }
                hasDesc = !isDescEmpty;
                if ((currentFlags & 0x60L) != 0L) {
                    if (hasDesc) {
                        // 0x80000 (empty path) gates the later type-3 check that can still show
                        // the thumbnail.
                        currentFlags |= 0x100000L;
                    } else {
                        currentFlags |= 0x80000L;
                    }
                }
            } else {
                typeValue = 0;
                isTypeThree = false;
                itemActionsValue = null;
                isDescEmpty = false;
                newsValue = null;
                mediaNameValue = null;
                hasDesc = false;
                summaryValue = null;
                authorImageValue = null;
            }

            // The subtitle is observed in slot 4 and is written to sourceText at the end.
            if ((currentFlags & 0x70L) != 0L) {
                NullableLiveData subtitleLiveData;
                if (vm != null) {
                    subtitleLiveData = vm.getSubtitle();
                } else {
                    subtitleLiveData = null;
                }
                updateLiveDataRegistration(4, subtitleLiveData);
                if (subtitleLiveData != null) {
                    subtitleValue = (String) subtitleLiveData.getValue();
                } else {
                    subtitleValue = null;
                }
            } else {
                subtitleValue = null;
            }
        } else {
            subtitleValue = null;
            typeValue = 0;
            isTypeThree = false;
            itemActionsValue = null;
            sourceColor = 0;
            mediaNameValue = null;
            summaryColor = 0;
            titleColor = 0;
            summaryValue = null;
            isDescEmpty = false;
            newsValue = null;
            hasDesc = false;
            thumbImageValue = null;
            authorImageValue = null;
            badgeInfoValue = null;
            coverImageValue = null;
        }

        // type 4 first, widened to "type 3 or 4" further down
        boolean isSpecialType;
        boolean typeIsThree;
        Drawable playDrawable;
        // 0x2A0000 holds when the type is not 3 or the image path is empty. The type is read again
        // from the view model's News because these branches need only the type.
        if ((currentFlags & 0x2A0000L) != 0L) {
            if (vm != null) {
                newsValue = vm.getNews();
            }
            if (newsValue != null) {
                typeValue = newsValue.getType();
            }
            if ((currentFlags & 0x220000L) != 0L) {
                isSpecialType = typeValue == 4;
                if ((currentFlags & 0x20000L) != 0L) {
                    if (isSpecialType) {
                        currentFlags |= 0x100L;
                    } else {
                        currentFlags |= 0x80L;
                    }
                }
                // For a type other than 3, type 4 picks ic_news_type_video for the play icon. For
                // example, type 4 gives the video drawable and type 1 gives null.
                if ((currentFlags & 0x20000L) != 0L) {
                    if (isSpecialType) {
                        playDrawable = TextBindingAdapters.getDrawable(playIcon.getContext(), R.drawable.ic_news_type_video);
                    } else {
                        playDrawable = null;
                    }
                } else {
                    playDrawable = null;
                }
            } else {
                playDrawable = null;
                isSpecialType = false;
            }
            // Only rows with an empty image path test for type 3 here. 0x1000 and 0x800 record the
            // answer.
            if ((currentFlags & 0x80000L) != 0L) {
                typeIsThree = 3 == typeValue;
                if ((currentFlags & 0x80000L) != 0L) {
                    if (typeIsThree) {
                        currentFlags |= 0x1000L;
                    } else {
                        currentFlags |= 0x800L;
                    }
                }
            } else {
                typeIsThree = false;
            }
        } else {
            typeIsThree = false;
            isSpecialType = false;
            playDrawable = null;
        }

        // Type 3 takes ic_news_type_play. Other types keep the drawable chosen above: the video
        // icon for type 4, null otherwise.
        if ((currentFlags & 0x60L) != 0L) {
            if (isTypeThree) {
                playDrawable = TextBindingAdapters.getDrawable(playIcon.getContext(), R.drawable.ic_news_type_play);
            }
        } else {
            playDrawable = null;
        }

        boolean showPlayIcon;
        int summaryMaxLines;
        // The play icon shows for types 3 and 4. The time text gets 2 lines only when the image
        // path is empty and the icon shows, otherwise 3. For example, type 4 with path "" gives 2,
        // while type 4 with a path, or type 1 with "", gives 3.
        if ((currentFlags & 0x4000060L) != 0L) {
            if (isTypeThree) {
                showPlayIcon = true;
            } else {
                showPlayIcon = isSpecialType;
            }
            if ((currentFlags & 0x60L) != 0L) {
                boolean singleLine;
                if (isDescEmpty) {
                    singleLine = showPlayIcon;
                } else {
                    singleLine = false;
                }
                if ((currentFlags & 0x60L) != 0L) {
                    currentFlags |= singleLine ? 65536L : 32768L;
                }
                summaryMaxLines = singleLine ? 2 : 3;
            } else {
                summaryMaxLines = 0;
            }
        } else {
            showPlayIcon = false;
            summaryMaxLines = 0;
        }

        // 0x800 means an empty path and a type other than 3. isSpecialType is set again to type ==
        // 4 before the next step widens it.
        if ((currentFlags & 0x800L) != 0L) {
            isSpecialType = typeValue == 4;
            if ((currentFlags & 0x20000L) != 0L) {
                if (isSpecialType) {
                    currentFlags |= 0x100L;
                } else {
                    currentFlags |= 0x80L;
                }
            }
        }

        // With an empty path, type 3 also counts, so isSpecialType becomes "type 3 or 4". With a
        // non-empty or null path it is false, since hasDesc already shows the thumbnail.
        if ((currentFlags & 0x80000L) != 0L) {
            if (typeIsThree) {
                isSpecialType = true;
            }
        } else {
            isSpecialType = false;
        }

        long bindingFlags = 0x60L & currentFlags;
        // The thumbnail is visible when the image path is not empty, or when the path is empty and
        // the type is 3 or 4. For example, type 1 with "" hides it and type 3 with "" shows it.
        boolean showThumbImage = bindingFlags != 0L ? hasDesc ? true : isSpecialType : false;

        // The cover reloads on a cover change, a new view model or a full rebind.
        if ((currentFlags & 0x62L) != 0L) {
            ImageBindingAdapters.loadImage(coverImage, coverImageValue, null, null, null, null, null, Boolean.TRUE, null, null, null, null);
        }

        if (bindingFlags != 0L) {
            // All News-derived writes share mask 0x60, so they happen only on a new view model or
            // a full rebind, never on a live-data change alone.
            ImageBindingAdapters.loadImage(avatarImage, authorImageValue, null, authorPlaceholderId, null, null, null, null, null, null, null, null);
            ViewExtensionsKt.setVisibilityOrGone(thumbImage, showThumbImage, null);
            playIcon.setImageDrawable(playDrawable);
            ViewExtensionsKt.setVisibilityOrGone(playIcon, showPlayIcon, null);
            // Attaches the item's click action to the whole row. The action is null when the view
            // model or its item actions are missing.
            ViewExtensionsKt.setDebouncedClick(rootLayout, itemActionsValue, null);
            TextBindingAdapters.setText(titleText, mediaNameValue);
            timeText.setMaxLines(summaryMaxLines);
            TextBindingAdapters.setText(timeText, summaryValue);
        }

        if ((currentFlags & 0x6CL) != 0L) {
            // Reloads when either the summary or the thumbnail live data changes, since both feed
            // this one call.
            ImageBindingAdapters.loadImage(thumbImage, thumbImageValue, null, thumbPlaceholderId, null, null, null, Boolean.TRUE, null, null, badgeInfoValue, null);
        }

        if ((currentFlags & 0x61L) != 0L) {
            // Colours follow read state only, so marking an item read recolours the row without
            // rewriting its texts.
            titleText.setTextColor(titleColor);
            sourceText.setTextColor(sourceColor);
            timeText.setTextColor(summaryColor);
        }

        // sourceText gets its text from the subtitle live data but its colour from the read state
        // above.
        if ((currentFlags & 0x70L) != 0L) {
            TextBindingAdapters.setText(sourceText, subtitleValue);
        }
    }
}
