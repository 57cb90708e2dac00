/*
 * Lists the four modules that have an info dialog; each constant holds a function that opens the
 * module, plus the string and drawable resources for the dialog. The opening functions call
 * private companion helpers that cast the given Context to MainActivity and call its matching
 * method, so openModule needs a MainActivity context. All four constants share the same two button
 * texts and differ in the rest.
 */
package com.evnelia.wallpaper.app2022.ui.moduleinfo

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evnelia.wallpaper.app2022.activities.MainActivity
import resources.DrawableIds
import resources.StringIds

enum class ModuleInfo(
  val openModule: (Context) -> Unit,
  @StringRes val dialogTitle: Int,
  @StringRes val dialogText1: Int,
  @StringRes val dialogText2: Int,
  @DrawableRes val dialogBg: Int,
  @DrawableRes val dialogImage: Int,
  @DrawableRes val buttonBg: Int,
  @StringRes val buttonText1: Int,
  @StringRes val buttonText2: Int,
) {
  /**
   * The lambda only refers to the companion helper, which is called when openModule is invoked,
   * not when the constant is created.
   */
  INFO_EDGE_LIGHTNING(
    openModule = { openEdgeLighting(it) },
    dialogTitle = StringIds.edgeLightingInfoTitle,
    dialogText1 = StringIds.edgeLightingInfoText1,
    dialogText2 = StringIds.edgeLightingInfoText2,
    dialogBg = DrawableIds.edgeLightingInfoBg,
    dialogImage = DrawableIds.edgeLightingInfoImage,
    buttonBg = DrawableIds.edgeLightingInfoButtonBg,
    buttonText1 = StringIds.infoButtonText1,
    buttonText2 = StringIds.infoButtonText2,
  ),
  INFO_RINGTONES(
    openModule = { openRingtones(it) },
    dialogTitle = StringIds.ringtonesInfoTitle,
    dialogText1 = StringIds.ringtonesInfoText1,
    dialogText2 = StringIds.ringtonesInfoText2,
    dialogBg = DrawableIds.ringtonesInfoBg,
    dialogImage = DrawableIds.ringtonesInfoImage,
    buttonBg = DrawableIds.ringtonesInfoButtonBg,
    buttonText1 = StringIds.infoButtonText1,
    buttonText2 = StringIds.infoButtonText2,
  ),
  INFO_CALL_SCREENS(
    openModule = { openCallScreens(it) },
    dialogTitle = StringIds.callScreensInfoTitle,
    dialogText1 = StringIds.callScreensInfoText1,
    dialogText2 = StringIds.callScreensInfoText2,
    dialogBg = DrawableIds.callScreensInfoBg,
    dialogImage = DrawableIds.callScreensInfoImage,
    buttonBg = DrawableIds.callScreensInfoButtonBg,
    buttonText1 = StringIds.infoButtonText1,
    buttonText2 = StringIds.infoButtonText2,
  ),
  INFO_RADIO(
    openModule = { openRadio(it) },
    dialogTitle = StringIds.radioInfoTitle,
    dialogText1 = StringIds.radioInfoText1,
    dialogText2 = StringIds.radioInfoText2,
    dialogBg = DrawableIds.radioInfoBg,
    dialogImage = DrawableIds.radioInfoImage,
    buttonBg = DrawableIds.radioInfoButtonBg,
    buttonText1 = StringIds.infoButtonText1,
    buttonText2 = StringIds.infoButtonText2,
  );

  /**
   * The helpers are private, so the constants' openModule properties are the only way to reach
   * them from outside.
   */
  companion object {

    /**
     * Any other Context type makes the cast throw ClassCastException; the three helpers below
     * follow the same pattern.
     */
    private fun openEdgeLighting(context: Context) {
      (context as MainActivity).run {
        openEdgeLighting()
      }
    }

    private fun openRingtones(context: Context) {
      (context as MainActivity).run {
        openRingtones()
      }
    }

    private fun openCallScreens(context: Context) {
      (context as MainActivity).run {
        openCallScreens()
      }
    }

    private fun openRadio(context: Context) {
      (context as MainActivity).run {
        openRadio()
      }
    }
  }
}
