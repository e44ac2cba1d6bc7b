/*
 * Holds the weather layout's views and a WeatherVM for a concrete subclass to bind. The
 * constructor stores each view it is given and tells ViewDataBinding how many observed local
 * fields to track. inflate builds a binding from the layout through DataBindingUtil. Three getters
 * return some of the stored views under other names, so callers can reach one view under two
 * names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.weather.WeatherAqiView;
import com.tools.web.hi.browser.ui.weather.WeatherVM;

/**
 * Views of the weather screen (activity_weather): the title bar, the current conditions with their
 * info icons and texts, the hourly and daily lists, the air quality view and the ad slot.
 */
public abstract class BaseBinding extends ViewDataBinding {
    /**
     * Every view field is final and is assigned exactly once in the constructor, so a subclass
     * cannot swap a view after construction.
     */
    public final WeatherAqiView aqiView;
    public final FrameLayout flAd;
    public final AppCompatImageView backgroundImage;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivDewInfo;
    public final AppCompatImageView ivHumidityInfo;
    public final AppCompatImageView ivLocation;
    public final AppCompatImageView ivPressureInfo;
    public final AppCompatImageView ivRainInfo;
    public final AppCompatImageView ivUviInfo;
    public final AppCompatImageView ivVisibilityInfo;
    public final LinearLayout llNoNetwork;
    public final LinearLayout permissionLayout;
    public final RelativeLayout rlTitle;
    public final RelativeLayout rlUnit;
    public final RecyclerView rvDaily;
    public final RecyclerView rvHourly;
    public final NestedScrollView svContent;
    public final TextView alertText;
    public final TextView aqiText;
    public final TextView conditionText;
    public final TextView dewpointText;
    public final TextView humidityLabel;
    public final TextView humidityText;
    public final TextView pressureText;
    public final TextView tempText;
    public final TextView tvCity;
    public final TextView tvDate;
    public final TextView tvRefresh;
    public final TextView tvSunrise;
    public final TextView tvSunset;
    public final TextView tvTemperature;
    public final TextView tvTime;
    public final TextView tvUnit;
    public final TextView tvWeek;
    public final TextView unitText;
    public final TextView viewAqi;
    public final TextView viewTrend;
    public final TextView viewWind;
    public final TextView weatherText;
    public final TextView windText;

    /**
     * This field is public and mutable, and nothing in this class assigns it. It stays null until
     * a subclass or a caller sets it.
     */
    public WeatherVM viewModel;

    /**
     * The arguments are stored in the order given. Most of the over forty parameters share a type,
     * such as TextView or AppCompatImageView, so passing two of them in swapped order still
     * compiles and binds the wrong view.
     */
    public BaseBinding(Object component, View root, WeatherAqiView aqiView, FrameLayout flAd, AppCompatImageView backgroundImage, AppCompatImageView ivBack, AppCompatImageView ivDewInfo, AppCompatImageView ivHumidityInfo, AppCompatImageView ivLocation, AppCompatImageView ivPressureInfo, AppCompatImageView ivRainInfo, AppCompatImageView ivUviInfo, AppCompatImageView ivVisibilityInfo, LinearLayout llNoNetwork, LinearLayout permissionLayout, RelativeLayout rlTitle, RelativeLayout rlUnit, RecyclerView rvDaily, RecyclerView rvHourly, NestedScrollView svContent, TextView alertText, TextView aqiText, TextView conditionText, TextView dewpointText, TextView humidityLabel, TextView humidityText, TextView pressureText, TextView tempText, TextView tvCity, TextView tvDate, TextView tvRefresh, TextView tvSunrise, TextView tvSunset, TextView tvTemperature, TextView tvTime, TextView tvUnit, TextView tvWeek, TextView unitText, TextView viewAqi, TextView viewTrend, TextView viewWind, TextView weatherText, TextView windText) {
        // The 4 is the local field count given to ViewDataBinding. A subclass can therefore
        // register observed fields only at indices 0 to 3.
        super(component, root, 4);
        this.aqiView = aqiView;
        this.flAd = flAd;
        this.backgroundImage = backgroundImage;
        this.ivBack = ivBack;
        this.ivDewInfo = ivDewInfo;
        this.ivHumidityInfo = ivHumidityInfo;
        this.ivLocation = ivLocation;
        this.ivPressureInfo = ivPressureInfo;
        this.ivRainInfo = ivRainInfo;
        this.ivUviInfo = ivUviInfo;
        this.ivVisibilityInfo = ivVisibilityInfo;
        this.llNoNetwork = llNoNetwork;
        this.permissionLayout = permissionLayout;
        this.rlTitle = rlTitle;
        this.rlUnit = rlUnit;
        this.rvDaily = rvDaily;
        this.rvHourly = rvHourly;
        this.svContent = svContent;
        this.alertText = alertText;
        this.aqiText = aqiText;
        this.conditionText = conditionText;
        this.dewpointText = dewpointText;
        this.humidityLabel = humidityLabel;
        this.humidityText = humidityText;
        this.pressureText = pressureText;
        this.tempText = tempText;
        this.tvCity = tvCity;
        this.tvDate = tvDate;
        this.tvRefresh = tvRefresh;
        this.tvSunrise = tvSunrise;
        this.tvSunset = tvSunset;
        this.tvTemperature = tvTemperature;
        this.tvTime = tvTime;
        this.tvUnit = tvUnit;
        this.tvWeek = tvWeek;
        this.unitText = unitText;
        this.viewAqi = viewAqi;
        this.viewTrend = viewTrend;
        this.viewWind = viewWind;
        this.weatherText = weatherText;
        this.windText = windText;
    }

    /*
     * The UV index and visibility texts under the names the detail binding
     * (WeatherDetailBinding) uses: two of the layout's bound texts no screen sets itself.
     */
    public TextView getTemperatureSpan() {
        // This returns the viewAqi field itself. Text set through this getter therefore lands on
        // the same view as text set through viewAqi.
        return viewAqi;
    }

    public TextView getVisibilitySpan() {
        // This returns the viewWind field itself, so the getter and the field always refer to one
        // view.
        return viewWind;
    }

    /** The flAd under the name the screens use. */
    public FrameLayout getFrameLayout() {
        // This returns flAd unchanged. The ad container has no separate field, so a change through
        // either name affects the same FrameLayout.
        return flAd;
    }

    public static BaseBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is not added to any view hierarchy
        // and gets no layout params from a parent, so the caller must attach it. DataBindingUtil
        // returns the binding registered for activity_weather. If that binding is not a
        // BaseBinding, the implicit cast throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.activity_weather, null, false);
    }
}
