/*
 * Holds Android settings and security properties as one serializable record, most as strings, list
 * settings as string arrays, and skipFirstUseHints as the only Boolean.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes this class's name in serialized output, so moving or renaming the Kotlin class
 * leaves it unchanged; the generated equals compares the Array fields by reference, not content.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.AndroidPropertiesSecurityModel")
data class AndroidPropertiesSecurityModel  (val accessibilityDisplayInversionEnabled:String,
 val accessibilityEnabled:String,
 val accessibilitySpeakPassword:String,
 val allowMockLocation:String,
 val allowedGeolocationOrigins:Array<String>,
 val defaultInputMethod:String,
 val fingerprintAvailable:String,
 val fingerprintEnabled:String,
 val enabledAccessibilityServices:Array<String>,
 val enabledInputMethods:Array<String>,
 val inputMethodSelectorVisibility:String,
 val locationMode:String,
 val locationProvidersAllowed:Array<String>,
 val lockPatternEnabled:String,
 val lockPatternTactileFeedbackEnabled:String,
 val lockPatternVisible:String,
 val selectedInputMethodSubtype:String,
 val settingsClassname:String,
 val skipFirstUseHints:Boolean,
 val touchExplorationEnabled:String,
 val ttsDefaultPitch:String,
 val ttsDefaultRate:String,
 val ttsDefaultSynth:String,
 val ttsEnabledPlugins:Array<String>)
