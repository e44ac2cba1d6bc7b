/*
 * Holds the display state of one home navigation entry built from a RecordItem. Title, icon, tint,
 * icon size and spinner visibility are LiveData chosen by the entity's type string. Property
 * initializers run first, and the init block then overwrites iconRes, spinnerVisible and iconSize,
 * so the values set in init win. Weather entries read WeatherStore's current value at construction
 * and again on each updateWeatherIcon call; nothing here observes the store.
 */
package com.tools.web.hi.browser.ui.navigation

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation

import androidx.lifecycle.LifecycleOwner


import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM

import app.common.bind.NullableLiveData

import app.core2.RecordItem

import app.weather.WeatherStore

import app.weather2.WeatherInfo

import xl.CoroutineLauncher

/**
 * Navigation 首页项 ViewModel
 *
 * 核心职责：
 * 1. 持有 RecordItem 实体数据
 * 2. 管理图标动画
 * 3. 同步天气数据（Weather 类型项）
 */
class NavigationViewVM(
    val home: HomeVM,
    val entity: RecordItem
) : BaseViewModel() {

    // ========== 图标旋转动画 ==========

    val rotation = NullableLiveData<Animation?>(createRotationAnimation())

    // ========== 加载状态 ==========

    var loadingState = NullableLiveData(false)

    // ========== UI 状态 ==========

    val selection = NullableLiveData<Any?>(null)
    /**
     * Starts from entity.isNewItem; nothing in this class changes it later.
     */
    val pinned = NullableLiveData<Boolean>(entity.isNewItem)
    val iconRes = NullableLiveData<Int>(R.drawable.default_icon)
    /**
     * Always replaced in init by a pixel size converted from 30 or 46 dp.
     */
    val iconSize = NullableLiveData<Int>(50)
    /**
     * Weather entries show the loading string only until updateWeatherIcon, called from init,
     * finds weather data. Entries of any other type show entity.cover, which may be null.
     */
    val title = NullableLiveData<String?>(
        when (entity.type) {
            "TYPE_NEW" -> BaseApplication.instance.getString(R.string.action_add_website)
            "TYPE_WEATHER" -> BaseApplication.instance.getString(R.string.weather_loading)
            "TYPE_NOAD" -> BaseApplication.instance.getString(R.string.action_close_ads)
            else -> entity.cover
        }
    )
    val spinnerVisible = NullableLiveData(false)
    /**
     * The kind of value depends on the type: a color resource id for most entries, but a drawable
     * id for weather (WeatherInfo.iconRes, or vector_sun when there is no data).
     */
    val iconTint = NullableLiveData(
        when (entity.type) {
            "TYPE_NEW" -> R.color.tab_tint_grey_active
            "TYPE_WEATHER" -> (WeatherStore.weatherData.value as WeatherInfo?)?.iconRes ?: R.drawable.vector_sun
            else -> R.color.main_gold
        }
    )

    init {
        // 初始化图标
        when (entity.type) {
            "TYPE_WEATHER" -> {
                updateWeatherIcon()
                spinnerVisible.setValue(true)
            }
            else -> {
                iconRes.setValue(R.drawable.default_icon)
                spinnerVisible.setValue(false)
            }
        }

        // 计算图标尺寸
        val titleDpSize = when (entity.type) {
            "TYPE_NEW" -> 30
            "TYPE_WEATHER" -> 30
            else -> 46
        }
        // New and weather entries get 30 dp and every other type gets 46 dp; toInt drops any
        // fractional pixel.
        iconSize.setValue(CoroutineLauncher.dpToPx(titleDpSize).toInt())
    }

    // ========== 天气更新 ==========

    /**
     * 更新天气图标 + 文字
     */
    fun updateWeatherIcon() {
        val weatherInfo = WeatherStore.weatherData.value as WeatherInfo?
        if (weatherInfo != null) {
            // The icon comes from backgroundRes here, while iconTint was taken from iconRes.
            iconRes.setValue(weatherInfo.backgroundRes)
            // The title becomes tempText followed by the store's unit symbol. With no data, the
            // title keeps its loading text.
            title.setValue(weatherInfo.tempText + WeatherStore.getUnitSymbol())
        } else {
            // 无天气数据时的默认图标
            iconRes.setValue(R.drawable.weather_small_default)
        }
    }

    // ========== 点击事件 ==========

    val onToggle: (Boolean) -> Unit = NavigationItemActions.IconResult(this)
    /**
     * These are declared after init, so both handlers are created once the initial state is set,
     * and each receives this view model.
     */
    val onClick = NavigationItemActions(this)

    // ========== 比较方法 ==========

    fun isSameInstance(other: Any?): Boolean =
        if (other is NavigationViewVM) this == other else false

    /**
     * Matches two view models built for the same entity uuid even when isSameInstance, which
     * relies on equals, does not.
     */
    fun isSameEntity(other: Any?): Boolean =
        if (other !is NavigationViewVM) false else entity.uuid == other.entity.uuid

    // ========== 图标动画 ==========

    /**
     * 创建微倾斜+轻微放大的组合动画
     */
    fun createRotationAnimation(): Animation {
        val interpolator = LinearInterpolator()
        // Each pass takes 100 ms. Rotate swings from -3° to 3° in 100 ms and back, while scale
        // takes 200 ms each way, so one scale pass spans two rotate swings.
        val duration = (1000 / 10).toLong()

        // 微倾斜：±3°，快速抖动
        val rotate = RotateAnimation(
            -3f, 3f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            setDuration(duration)
            setRepeatCount(Animation.INFINITE)
            setRepeatMode(Animation.REVERSE)
            setInterpolator(interpolator)
        }

        // 轻微放大：1.0 → 1.05
        val scale = ScaleAnimation(
            1f, 1.05f,
            1f, 1.05f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            setDuration(duration * 2)
            setRepeatCount(Animation.INFINITE)
            setRepeatMode(Animation.REVERSE)
        }

        // With fillAfter false, the view is left untransformed once the set ends or is cleared.
        return AnimationSet(true).apply {
            addAnimation(rotate)
            addAnimation(scale)
            setFillAfter(false)
        }
    }

    // ========== 生命周期 ==========

    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
