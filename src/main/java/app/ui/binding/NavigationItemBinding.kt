/*
 * Binds one navigation item's views to a NavigationViewVM. Nine NullableLiveData sources,
 * registered in executeBindings with ids 0 to 8, each own a dirty bit from 0x1 to 0x100;
 * setVariable adds 0x200 and invalidateAll adds 0x400. onFieldChange turns a change into its bit.
 * executeBindings takes and clears the flags under the lock and then updates only the views whose
 * masks match. Within a pass, bits 0x800 to 0x4000 on the local copy record whether the item is
 * loading and whether its rotation should run, which steers the later animation and visibility
 * steps.
 */
package app.ui.binding

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.binding.adapter.LongClickListener
import app.binding.adapter.setBackgroundRes
import app.binding.adapter.setClickNoDebounce
import app.binding.adapter.setVisibilityOrGone
import app.common.bind.NullableLiveData
import app.common.bind.ValueActionAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.navigation.NavigationViewVM
import app.core2.RecordItem
import app.dialog.FunctionDelegate
import app.billing2.UrlUtils.getTypeIconRes
import image.ImageBindingAdapters
import app.binding.TextBindingAdapters
import xl.CoroutineLauncher

/**
 * Six of the eight mapBindings slots are cast for ShapeableCardBinding; slots 1 and 6 are kept in
 * container and icon below.
 */
class NavigationItemBinding private constructor(
    view: View,
    os: Array<Any?>
) : ShapeableCardBinding(null, view, os[2] as FrameLayout, os[4] as ShapeableImageView, os[3] as AppCompatImageView, os[0] as RelativeLayout, os[5] as TextView, os[7] as TextView) {
    
    /**
     * Replaced by 0x400 when init calls invalidateAll, before the first pass.
     */
    var dirtyFlags: Long = -1

    /**
     * Slot 1. It receives both the long-click and the plain click for the whole item.
     */
    val container: ConstraintLayout

    /**
     * Slot 6. It is clickable through iconAction and visible only while the rotation runs.
     */
    val icon: AppCompatImageView

    /**
     * mapBindings fills eight slots from the view tree with no extra id map.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 8, null, null))

    init {
        frameLayout?.tag = null
        iconView?.tag = null
        shapeView?.tag = null
        container = os[1] as ConstraintLayout
        container.tag = null
        icon = os[6] as AppCompatImageView
        icon.tag = null
        (relativeLayout as View?)?.tag = null
        primaryText?.tag = null
        secondaryText?.tag = null
        // Registering the binding on the root view under R.id.dataBinding lets it be found from
        // that view. invalidateAll then queues the first full pass.
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var j2: Long = 0

        // Copies and clears the flags under the lock. j2 then also collects the local bits set
        // during this pass.
        synchronized(this) {
            j2 = dirtyFlags
            dirtyFlags = 0
        }


        // viewModel is set through setVariable. A null one makes each source read as null or
        // false.
        val vm = viewModel as NavigationViewVM?


        
        var entity: RecordItem? = null
        var pin = false
        var iconSize: Int? = null
        var iconAction: ValueActionAdapter? = null
        var longClickAction: FunctionDelegate? = null
        var containerAction: ValueActionAdapter? = null
        var title: String? = null

        var iconReason: Int? = null
        var typeface: Int = 0
        var rotationValue: Animation? = null
        var secondaryTextValue: String? = null
        var iconTint: Int? = null
        
        var selectionValue: Any? = null
        var iconResValue = 0
        var checkEntity = false
        var iconValueToggle00: ((check: Boolean) -> Unit)? = null
        var isNewItem = false
        var loadingState = false
        var rotationMotion = false
        // 0x7FF covers every bit set from outside. Only the sources whose masks match below are
        // read.
        if (j2 and 0x7FF != 0L) {
            // The selection value, toggle callback and type icon come from the view model for a
            // selection change, a new view model or a full rebind.
            if (j2 and 0x601L != 0L) {
                val observable: NullableLiveData<*>?
                observable = vm?.selection
                updateLiveDataRegistration(0, observable)
                if (observable != null) {
                    selectionValue = observable.value
                }
                iconValueToggle00 = vm?.onToggle
                entity = vm?.entity
                if (entity != null) {
                    val entityColor = entity.color
                    iconResValue = getTypeIconRes(entityColor)
                }
                // Example of the text derived here: cover "News" gives "N", and an empty cover
                // gives "". With no entity the text is null, isNewItem stays false and checkEntity
                // turns true.
                if (j2 and 0x600L != 0L) {
                    if (entity != null) {
                        isNewItem = entity.isNewItem
                        val cover = entity.cover
                        val coverLength = cover.length
                        secondaryTextValue = if (coverLength > 0) cover.substring(0, 1) else ""
                    } else {
                        secondaryTextValue = null
                    }
                    checkEntity = !isNewItem
                }
            }
            if (j2 and 0x602L != 0L) {
                val observers: NullableLiveData<*>?
                if (vm != null) {
                    observers = vm.pinned
                } else observers = null
                updateLiveDataRegistration(1, observers)
                // A null source or value unboxes to false, which hides primaryText.
                pin = ViewDataBinding.safeUnbox(if (observers != null) observers.value as Boolean? else null)
            }
            if (j2 and 0x604L != 0L) {
                val observers: NullableLiveData<*>?
                if (vm != null) {
                    observers = vm.title
                } else observers = null
                updateLiveDataRegistration(2, observers)
                if (observers != null) title = observers.value as String?
            }
            if (j2 and 0x610L != 0L) {
                val observers: NullableLiveData<*>?
                if (vm != null) {
                    observers = vm.iconRes
                } else observers = null
                updateLiveDataRegistration(4, observers)
                if (observers != null) iconReason = observers.value as Int?
            }
            if (j2 and 0x620L != 0L) {
                val observers: NullableLiveData<*>?
                if (vm != null) {
                    observers = vm.iconTint
                } else observers = null
                updateLiveDataRegistration(5, observers)
                if (observers != null) iconTint = observers.value as Int?
            }
            if (j2 and 0x600L != 0L) {
                // The three click actions are read only for a new view model or a full rebind.
                // Otherwise they stay null, and the click step is skipped by the same mask.
                val clickActions = if (vm != null) vm.onClick else null
                if (clickActions != null) {
                    iconAction = clickActions.iconAction
                    longClickAction = clickActions.longClickAction
                    containerAction = clickActions.containerAction
                }
            }
            if (j2 and 0x640L != 0L) {
                val observers: NullableLiveData<*>?
                if (vm != null) {
                    observers = vm.iconSize
                } else observers = null
                updateLiveDataRegistration(6, observers)
                if (observers != null) iconSize = observers.value as Int?
            }
            if (j2 and 0x680L != 0L) {
                val observers: NullableLiveData<*>?
                if (vm != null) {
                    observers = vm.spinnerVisible
                } else observers = null
                updateLiveDataRegistration(7, observers)
                val boaddTypefaceInAddressBar: Boolean = ViewDataBinding.safeUnbox(if (observers != null) observers.value as Boolean? else null)
                // A true value picks style 1 (Typeface.BOLD) for secondaryText. False keeps 0
                // (Typeface.NORMAL).
                if (boaddTypefaceInAddressBar) typeface = 1
            }
            // Mask 0x708 includes the rotation bit 0x8, so a new animation also re-derives the
            // loading outcome. 0x4000 marks loading, 0x2000 not loading.
            if (j2 and 0x708L != 0L) {
                val observers: NullableLiveData<*>?
                if (vm != null) {
                    observers = vm.loadingState
                } else observers = null
                updateLiveDataRegistration(8, observers)
                loadingState = ViewDataBinding.safeUnbox(if (observers != null) observers.value as Boolean? else null)
                if (j2 and 0x708L != 0L) {
                    if (loadingState) j2 = j2 or 0x4000
                    else j2 = j2 or 0x2000
                }
            }
        }
        // When loading, isNewItem is read again. If only loadingState changed, the 0x600 step was
        // skipped and isNewItem would still hold its default false.
        if (j2 and 0x4000L != 0L) {
            if (vm != null) {
                entity = vm.entity
            }
            if (entity != null) isNewItem = entity.isNewItem
        }
        if (j2 and 0x708L != 0L) {
            // rotationMotion needs both conditions. Loading with isNewItem true sets 0x1000.
            // Loading with an existing item, or not loading at all, sets 0x800, and the animation
            // is not read.
            if (loadingState && isNewItem) {
                rotationMotion = true
            }
            if (j2 and 0x708L != 0L) {
                if (rotationMotion) j2 = j2 or 0x1000
                else j2 = j2 or 0x800
            }
        } else {
            rotationMotion = false
        }
        if (j2 and 0x1000 != 0L) {
            // The rotation source is registered under id 3 and read only when the animation should
            // run.
            val observers: NullableLiveData<*>? = vm?.rotation
            updateLiveDataRegistration(3, observers)
            if (observers != null) rotationValue = observers.value as Animation?
        }
        // the animation only runs while loading a new item
        if (j2 and 0x708 == 0L || !rotationMotion) {
            rotationValue = null
        }
        // A null animation clears any animation running on frameLayout, so the spin stops once
        // loading ends or the item is no longer new.
        if (j2 and 0x708 != 0L) {
            val frame = frameLayout
            if (rotationValue == null) {
                frame.clearAnimation()
            } else {
                frame.startAnimation(rotationValue)
            }
        }
        if (j2 and 0x610 != 0L) {
            // The iconRes value becomes frameLayout's background on its own bit, the view model or
            // a full rebind.
            setBackgroundRes(frameLayout, iconReason)
        }
        if (j2 and 0x601 != 0L) {
            // The selection value, the type icon derived from the entity colour and the toggle
            // callback go to setImage together.
            ImageBindingAdapters.setImage(iconView, selectionValue, null, iconResValue, null, null, null, null, null, null, null, iconValueToggle00)
        }
        if (j2 and 0x600 != 0L) {
            // New items show iconView and hide shapeView. Other items, and a missing entity, do
            // the opposite. The clicks are bound without debounce.
            setVisibilityOrGone(iconView, isNewItem, null)
            setVisibilityOrGone(shapeView, checkEntity, null)
            container.setOnLongClickListener(LongClickListener(longClickAction))
            setClickNoDebounce(container, containerAction)
            setClickNoDebounce(icon, iconAction)
            TextBindingAdapters.setText(primaryText, secondaryTextValue)
        }
        if (j2 and 0x620 != 0L) {
            // The weather item's value is its icon (a drawable), the others' a colour (see NavigationViewVM.iconTint).
            val iconImage = iconTint != null && iconTint != 0 && shapeView.resources.getResourceTypeName(iconTint) == "drawable"
            ImageBindingAdapters.setImageTint(shapeView as android.widget.ImageView, if (iconImage) null else iconTint)
            if (iconImage) ImageBindingAdapters.setImageRes(shapeView as android.widget.ImageView, iconTint)
        }
        if (j2 and 0x640 != 0L) {
            // Width and height both take iconSize, so the view stays square.
            CoroutineLauncher.setSize(shapeView, null, null, iconSize, iconSize)
        }
        if (j2 and 0x700 != 0L) {
            // icon is visible only while the rotation runs. It is updated on a loading change, a
            // new view model or a full rebind.
            setVisibilityOrGone(icon, rotationMotion, null)
        }
        if (j2 and 0x602 != 0L) {
            // primaryText, which holds the cover initial, is shown only when pinned.
            setVisibilityOrGone(primaryText, pin, null)
        }
        if (j2 and 0x680 != 0L) {
            val currentTypeface = secondaryText.typeface
            // Passing the current typeface keeps its family and changes only the style.
            secondaryText.setTypeface(currentTypeface, typeface)
        }
        if (j2 and 0x604 != 0L) {
            TextBindingAdapters.setText(secondaryText, title)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Overwrites pending bits with 0x400, which every mask in executeBindings includes, so the
     * next pass rebinds everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1024
        }
        requestRebind()
    }

    /**
     * The ids match the registrations: 0 selection, 1 pinned, 2 title, 3 rotation, 4 iconRes, 5
     * iconTint, 6 iconSize, 7 spinnerVisible, 8 loadingState. Unknown ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeSelection(`object` as NullableLiveData<*>?, fieldId)
            }

            1 -> {
                return onChangePinned(`object` as NullableLiveData<*>?, fieldId)
            }

            2 -> {
                return onChangeTitle(`object` as NullableLiveData<*>?, fieldId)
            }

            3 -> {
                return onChangeRotation(`object` as NullableLiveData<*>?, fieldId)
            }

            4 -> {
                return onChangeIconRes(`object` as NullableLiveData<*>?, fieldId)
            }

            5 -> {
                return onChangeIconTint(`object` as NullableLiveData<*>?, fieldId)
            }

            6 -> {
                return onChangeIconSize(`object` as NullableLiveData<*>?, fieldId)
            }

            7 -> {
                return onChangeSpinnerVisible(`object` as NullableLiveData<*>?, fieldId)
            }

            8 -> {
                return onChangeLoadingState(`object` as NullableLiveData<*>?, fieldId)
            }

            else -> {
            }
        }
        return false
    }

    /**
     * Each handler from here down marks only its own bit, and only for fieldId 0, returning true
     * so a rebind follows. Any other fieldId changes nothing.
     */
    private fun onChangeSelection(
        selection: NullableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangePinned(pinned: NullableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeTitle(title: NullableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
    }

    /**
     * Bit 0x8 reaches only the loading and rotation steps under mask 0x708.
     */
    private fun onChangeRotation(rotation: NullableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeIconRes(iconRes: NullableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        return true
    }

    private fun onChangeIconTint(iconTint: NullableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        return true
    }

    private fun onChangeIconSize(iconSize: NullableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        return true
    }

    private fun onChangeSpinnerVisible(spinnerVisible: NullableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        return true
    }

    /**
     * Bit 0x100 re-derives loading and rotation, and therefore the animation and the visibility of
     * icon.
     */
    private fun onChangeLoadingState(loadingState: NullableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        return true
    }

    /**
     * Only variable id 1 is accepted. It replaces the view model and sets 0x200, which every mask
     * includes, then asks for a rebind.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var z: Boolean
        if (1 == variableId) {
            viewModel = variable as NavigationViewVM?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x200L
            }
            notifyChange()
            requestRebind()
            return true
        } else {
            z = false
            return z
        }
    }
}
