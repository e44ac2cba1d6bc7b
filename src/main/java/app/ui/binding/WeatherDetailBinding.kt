/*
 * Binds the weather-detail layout to a WeatherVM by filling view fields from a 47-slot array and
 * refreshing them from two LiveData sources. A single dirtyFlags bitmask, guarded by synchronizing
 * on this object, records what changed. setVariable, onFieldChange and invalidateAll set bits and
 * request a rebind. executeBindings takes and clears the mask, then recomputes only the groups
 * whose bits are set. The hourly-forecast group feeds the AQI gauge and its texts, and the
 * current-weather group feeds the condition, humidity, temperature, unit and wind texts.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.compat.ColorCompat
import app.graphics.ColorEvaluator
import util.StringUtils
import app.binding.TextBindingAdapters
import app.weather.WeatherStore
import app.weather2.WeatherCondition2
import app.weather2.WeatherDisplay
import app.weather2.WeatherInfo
import app.weather2.WeatherMain
import app.weather2.Wind
import com.mitavio.sdk.api.nativead.AdIconView
import com.mitavio.sdk.api.nativead.MediaView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.weather.WeatherAqiView
import com.tools.web.hi.browser.ui.weather.WeatherVM

/**
 * Each bindings slot is cast to the view type expected at that position of the base constructor,
 * so slot order must match both the layout and the base signature; a null slot becomes a null
 * field.
 */
class WeatherDetailBinding private constructor(
  root: View,
  bindings: Array<Any?>
) : BaseBinding(null, root, bindings[8] as WeatherAqiView?, bindings[6] as FrameLayout?,
    bindings[20] as AppCompatImageView?, bindings[16] as AppCompatImageView?,
    bindings[44] as AppCompatImageView?, bindings[40] as AppCompatImageView?,
    bindings[19] as AppCompatImageView?, bindings[43] as AppCompatImageView?,
    bindings[38] as AppCompatImageView?, bindings[41] as AppCompatImageView?,
    bindings[42] as AppCompatImageView?, bindings[45] as LinearLayout?,
    bindings[17] as LinearLayout?, bindings[23] as RelativeLayout?,
    bindings[26] as RelativeLayout?, bindings[29] as RecyclerView?,
    bindings[28] as RecyclerView?, bindings[21] as NestedScrollView?,
    bindings[7] as TextView?, bindings[9] as TextView?, bindings[18] as TextView?,
    bindings[3] as TextView?, bindings[14] as TextView?, bindings[24] as TextView?,
    bindings[5] as TextView?, bindings[10] as TextView?, bindings[30] as TextView?,
    bindings[31] as TextView?, bindings[13] as TextView?, bindings[32] as TextView?,
    bindings[39] as TextView?, bindings[46] as TextView?, bindings[33] as TextView?,
    bindings[35] as TextView?, bindings[36] as TextView?, bindings[1] as TextView?,
    bindings[11] as TextView?, bindings[2] as TextView?, bindings[12] as TextView?,
    bindings[27] as TextView?, bindings[4] as TextView?) {

  /**
   * mapBindings walks root and fills a 47-slot array, placing views listed in sViewsWithIds at
   * their mapped slots; the private constructor then takes this array apart.
   */
  constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 47, null, sViewsWithIds))

  // Bit 0: hourly forecast, bit 1: current weather, bit 2: view model, bit 3: invalidate all.
  @JvmField
  var dirtyFlags: Long = -1

  init {
    // The bound views have their tags reset to null after mapping, so the layout tags no longer
    // sit on them once this binding owns them.
    this.aqiView.setTag(null)
    this.frameLayout.setTag(null)
    val layout7 = bindings[0] as RelativeLayout
    layout7.setTag(null)
    // Slot 15 holds the included ad layout, which is checked only when the layout contains it.
    val includedLayout = bindings[15]
    if (includedLayout != null) {
      // The included ad layout must contain all of its required children.
      (includedLayout as View).let {
        // missingId is set to the next ID before each lookup, so if a lookup fails it names the
        // first absent child; for example, a missing adHeadline leaves missingId at
        // R.id.adHeadline.
        var missingId = R.id.adDescription
        if (ViewBindings.findChildViewById<TextView>(it, R.id.adDescription) != null) {
          missingId = R.id.adDescription2
          if (ViewBindings.findChildViewById<TextView>(it, R.id.adDescription2) != null) {
            missingId = R.id.adHeadline
            if (ViewBindings.findChildViewById<TextView>(it, R.id.adHeadline) != null) {
              missingId = R.id.adLogoIcon
              if (ViewBindings.findChildViewById<AdIconView>(it, R.id.adLogoIcon) != null) {
                missingId = R.id.adMedia
                if (ViewBindings.findChildViewById<MediaView>(it, R.id.adMedia) != null) {
                  missingId = R.id.adOpenTips
                  if (ViewBindings.findChildViewById<TextView>(it, R.id.adOpenTips) != null) {
                    missingId = R.id.banner_no_ad
                    if (ViewBindings.findChildViewById<CardView>(it, R.id.banner_no_ad) != null) {
                      missingId = R.id.banner_with_ad
                      if (ViewBindings.findChildViewById<CardView>(it, R.id.banner_with_ad) != null) {
                        missingId = R.id.innerLayout
                        if (ViewBindings.findChildViewById<RelativeLayout>(it, R.id.innerLayout) != null) {
                          // The included root itself must be a RelativeLayout.
                          it as RelativeLayout
                          // Leaving the let here skips the throw below, which is reached only when
                          // some child lookup returned null.
                          return@let
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // Fails construction with the resource name of the first missing child instead of letting
        // a later access hit a null view.
        throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(missingId)}")
      }
    }
    this.aqiText.setTag(null)
    this.weatherText.setTag(null)
    this.conditionText.setTag(null)
    this.dewpointText.setTag(null)
    this.humidityLabel.setTag(null)
    this.humidityText.setTag(null)
    this.pressureText.setTag(null)
    this.tempText.setTag(null)
    this.temperatureSpan.setTag(null)
    this.unitText.setTag(null)
    this.visibilitySpan.setTag(null)
    this.windText.setTag(null)
    // Storing the binding under R.id.dataBinding on the root lets code holding only the root view
    // get back to this binding.
    root.setTag(R.id.dataBinding, this)
    // Marks every group dirty and schedules the first binding pass.
    this.invalidateAll()
  }

  public override fun executeBindings() {
    // The mask is read and zeroed in one locked step, so a change that arrives during this pass
    // sets fresh bits and causes another pass instead of being lost.
    val dirtyFlags = synchronized(this) {
      val flags = this.dirtyFlags
      this.dirtyFlags = 0L
      flags
    }

    val viewModel = this.viewModel
    var weatherText: String? = null
    var visibilitySpan: CharSequence? = null
    var temperatureSpan: CharSequence? = null
    var aqi = 0
    var pressureSpan: CharSequence? = null
    var dewpointText: String? = null
    var aqiText: String? = null
    var conditionText: String? = null
    var humidityLabel: String? = null
    var humidityText: String? = null
    var tempText: String? = null
    var unitSymbol: String? = null
    var windText: String? = null
    // Each local stays null, or 0 for aqi, unless its group runs and its source has a value, so
    // absent data clears the matching views.
    if ((0xFL and dirtyFlags) != 0L) {
      // 0xD covers bits 0, 2 and 3. A forecast change (mask 1) runs this block, while the
      // current-weather block below is skipped because 0xE and 1 is 0.
      if ((dirtyFlags and 0xDL) != 0L) {
        val hourlyForecast: LiveData<*>? = viewModel?.getHourlyForecast()
        // Registering in slot 0 is what routes this LiveData's changes to onFieldChange with
        // localFieldId 0; a null view model passes null here.
        this.updateLiveDataRegistration(0, hourlyForecast)
        val display = hourlyForecast?.getValue() as WeatherDisplay?
        if (display != null) {
          weatherText = display.weatherText
          visibilitySpan = display.visibilitySpan
          temperatureSpan = display.temperatureSpan
          aqi = display.aqi
          pressureSpan = display.pressureSpan
          dewpointText = display.dewpointText
        }
        // Runs even when display is null, so the AQI text is then built from the default aqi of 0.
        aqiText = StringUtils.intToText("", aqi)
      }

      if ((dirtyFlags and 0xEL) != 0L) {
        val currentWeather: LiveData<*>? = viewModel?.getCurrentWeatherList()
        // Slot 1 ties this LiveData to localFieldId 1 in onFieldChange.
        this.updateLiveDataRegistration(1, currentWeather)
        val weatherInfo = currentWeather?.getValue() as WeatherInfo?
        var main: WeatherMain? = null
        var wind: Wind? = null
        var weatherCondition2: WeatherCondition2? = null
        if (weatherInfo != null) {
          main = weatherInfo.weatherMain
          wind = weatherInfo.wind
          // The unit symbol is read only when weather info exists, so the unit text clears
          // together with the temperature.
          unitSymbol = WeatherStore.getUnitSymbol()
          tempText = weatherInfo.tempText
          weatherCondition2 = weatherInfo.weatherDetail
        }

        if (main != null) {
          humidityLabel = main.humidityLabel
          humidityText = main.humidityText
        }

        // Safe calls leave windText and conditionText null when wind or the condition detail is
        // absent.
        windText = wind?.getLocalizedDescription()
        conditionText = weatherCondition2?.describe()
      }
    }

    // The same 0xD mask as the computation above, so these views are written only in passes that
    // recomputed their values.
    if ((dirtyFlags and 0xDL) != 0L) {
      val aqiView = this.aqiView
      val maxValue = aqiView.maxValue
      // The gauge value is capped at the view's maxValue. With aqi 120 and a larger maxValue,
      // progress becomes 120 divided by maxValue.
      val clampedAqi = if (aqi > maxValue) maxValue else aqi
      aqiView.progress = clampedAqi.toFloat() / maxValue
      val indicatorColor: Number
      // Four bands pick a start and end color and interpolate between them by the position within
      // the band. For example, aqi 120 falls in 100 to 150 and gives (120 - 100) / 50 = 0.4 from
      // poor toward unhealthy.
      if (clampedAqi >= 0 && clampedAqi < 50) {
        val startColor = ColorCompat.getColor(aqiView.getContext(), R.color.aqi_good)
        val endColor = ColorCompat.getColor(aqiView.getContext(), R.color.aqi_moderate)
        indicatorColor = ColorEvaluator.evaluate(
            (aqi / aqiView.defaultValue).toFloat(),
            startColor, endColor) as Number
      } else if (clampedAqi >= 50 && clampedAqi < 100) {
        val startColor = ColorCompat.getColor(aqiView.getContext(), R.color.aqi_moderate)
        val endColor = ColorCompat.getColor(aqiView.getContext(), R.color.aqi_poor)
        indicatorColor = ColorEvaluator.evaluate(
            (aqi - 50) / 50.0F,
            startColor, endColor) as Number
      } else if (clampedAqi >= 100 && clampedAqi < 150) {
        val startColor = ColorCompat.getColor(aqiView.getContext(), R.color.aqi_poor)
        val endColor = ColorCompat.getColor(aqiView.getContext(), R.color.aqi_unhealthy)
        indicatorColor = ColorEvaluator.evaluate(
            (aqi - 100) / 50.0F,
            startColor, endColor) as Number
      } else {
        val startColor = ColorCompat.getColor(aqiView.getContext(), R.color.aqi_unhealthy)
        val endColor = ColorCompat.getColor(aqiView.getContext(), R.color.aqi_hazardous)
        // In the top band the fraction is measured over 100 from 150, so a clamped aqi of 200
        // gives 0.5 between unhealthy and hazardous.
        indicatorColor = ColorEvaluator.evaluate(
            (clampedAqi - 150) / 100.0F,
            startColor, endColor) as Number
      }

      aqiView.indicatorColor = indicatorColor.toInt()
      // The view's flags are set before postInvalidate, which can be called from any thread and
      // schedules a redraw that will see the new state.
      aqiView.dataReady = true
      aqiView.needsRedraw = true
      aqiView.postInvalidate()
      TextBindingAdapters.setText(this.aqiText, aqiText)
      TextBindingAdapters.setText(this.weatherText, weatherText)
      TextBindingAdapters.setText(this.dewpointText, dewpointText)
      TextBindingAdapters.setText(this.pressureText, pressureSpan)
      TextBindingAdapters.setText(this.temperatureSpan, temperatureSpan)
      TextBindingAdapters.setText(this.visibilitySpan, visibilitySpan)
    }

    // 0xE covers bits 1, 2 and 3, matching the mask used to compute these texts.
    if ((0xEL and dirtyFlags) != 0L) {
      TextBindingAdapters.setText(this.conditionText, conditionText)
      TextBindingAdapters.setText(this.humidityLabel, humidityLabel)
      TextBindingAdapters.setText(this.humidityText, humidityText)
      TextBindingAdapters.setText(this.tempText, tempText)
      TextBindingAdapters.setText(this.unitText, unitSymbol)
      TextBindingAdapters.setText(this.windText, windText)
    }
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      // Any set bit, including a view-model change, counts as pending work.
      return if (this.dirtyFlags != 0L) true else false
    }
  }

  public override fun invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, and bit 3 alone is enough because both group masks include it.
      this.dirtyFlags = 8
    }

    this.requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
    var changed = false
    when (localFieldId) {
      // Slots 0 and 1 match the registration slots used in executeBindings. Only fieldId 0 marks
      // the group dirty, and any other fieldId returns false with no change.
      0 -> {
        if (fieldId == 0) {
          synchronized(this) {
            // Sets bit 0, which the next pass turns into a rerun of the forecast group only.
            this.dirtyFlags = this.dirtyFlags or 1
            changed = true
          }
        }
      }
      1 -> {
        if (fieldId == 0) {
          synchronized(this) {
            // Sets bit 1, which reruns only the current-weather group.
            this.dirtyFlags = this.dirtyFlags or 2
            changed = true
          }
        }
      }
      else -> return false
    }

    return changed
  }

  public override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var handled = true
    // Variable ID 1 is the view model. Bit 4 lies in both 0xD and 0xE, so both groups rebind, and
    // their LiveData registrations move to the new model's sources.
    if (1 == variableId) {
      this.viewModel = variable as WeatherVM?
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 4
      }

      this.notifyChange()
      this.requestRebind()
    } else {
      // Returning false for an unknown ID lets the caller see that this binding does not hold that
      // variable.
      handled = false
    }

    return handled
  }

  companion object {
    /**
     * Maps view IDs to array slots 16 to 46 for mapBindings. A slot that the constructor never
     * reads is found but not kept in a field.
     */
    @JvmField
    val sViewsWithIds: SparseIntArray

    init {
      sViewsWithIds = SparseIntArray()
      sViewsWithIds.put(2131363101, 16)
      sViewsWithIds.put(2131363379, 17)
      sViewsWithIds.put(2131364098, 18)
      sViewsWithIds.put(2131363176, 19)
      sViewsWithIds.put(R.id.leftIcon, 20)
      sViewsWithIds.put(2131363895, 21)
      sViewsWithIds.put(R.id.buttonGroup, 22)
      sViewsWithIds.put(2131363781, 23)
      sViewsWithIds.put(2131364150, 24)
      sViewsWithIds.put(2131363392, 25)
      sViewsWithIds.put(2131363782, 26)
      sViewsWithIds.put(2131364313, 27)
      sViewsWithIds.put(2131363797, 28)
      sViewsWithIds.put(2131363795, 29)
      sViewsWithIds.put(2131364183, 30)
      sViewsWithIds.put(2131364184, 31)
      sViewsWithIds.put(2131364227, 32)
      sViewsWithIds.put(2131364265, 33)
      sViewsWithIds.put(2131364267, 34)
      sViewsWithIds.put(2131364266, 35)
      sViewsWithIds.put(2131364268, 36)
      sViewsWithIds.put(2131364269, 37)
      sViewsWithIds.put(2131363204, 38)
      sViewsWithIds.put(2131364228, 39)
      sViewsWithIds.put(2131363151, 40)
      sViewsWithIds.put(2131363241, 41)
      sViewsWithIds.put(2131363242, 42)
      sViewsWithIds.put(2131363202, 43)
      sViewsWithIds.put(2131363127, 44)
      sViewsWithIds.put(R.id.emptyLayout, 45)
      sViewsWithIds.put(2131364229, 46)
    }
  }
}
