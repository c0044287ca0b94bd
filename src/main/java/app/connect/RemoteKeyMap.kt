/*
 * Maps Android key codes to the string each device brand uses for that key, with one SparseArray
 * table per brand. getKeyMap hands out a whole table and getKeyName looks up one key in it; both
 * switch over the same brands, so adding or moving a brand means editing both. Tables are keyed by
 * KeyEvent constants plus raw codes such as 229, 256 and 259, which several tables share, so one
 * input code reaches whichever brand is active. Values vary by brand: bare names, KEY_-prefixed
 * names, title-case names, JSON payloads, and entries written by MultiTypeHandler.putKeyCode.
 */
package app.connect

import action.MultiTypeHandler
import brand.DeviceBrand

import android.util.SparseArray
import android.view.KeyEvent

import com.connectsdk.service.netcast.NetcastVirtualKeycodes

/**
 * Kotlin builds the properties below, in order, the first time the object is used, and runs each
 * apply block once. If MultiTypeHandler.putKeyCode throws while keyNamesVirtual is built, the
 * whole object fails to initialize and no table can be read.
 */
object RemoteKeyMap {
    // Brands without a key table get an empty one.
    fun getKeyMap(brand: DeviceBrand): SparseArray<String> = when (brand) {
        // Each branch with a table returns the live shared SparseArray, not a copy. A caller that
        // puts or removes entries changes what getKeyName and every later caller see for that
        // brand.
        DeviceBrand.HISENSE -> keyNamesKeyEvent
        DeviceBrand.AMAZON -> keyNamesAlt
        DeviceBrand.SAMSUNG_LEGACY -> keyNamesContents
        DeviceBrand.LG_NetCAST -> keyNamesVirtual
        DeviceBrand.SAMSUNG_TIZEN -> keyNamesPrefixed
        DeviceBrand.LG_WEBOS -> keyNamesUpper
        DeviceBrand.VIZIO -> keyPayloads
        // DLNA and the else branch build a new empty SparseArray on every call, so writes to the
        // returned table are lost. DLNA gives the same result as else even though it is listed on
        // its own.
        DeviceBrand.DLNA -> SparseArray()
        DeviceBrand.ROKU -> keyNamesTitle
        else -> SparseArray()
    }

    /**
     * Returns null when the brand has a table that lacks keyCode, and "" for DLNA and any brand
     * without a table. Example: KEYCODE_VOLUME_UP gives null with LG_WEBOS and "" with DLNA.
     */
    fun getKeyName(keyCode: Int, brand: DeviceBrand): String? {
        // For brands with a table, the result equals getKeyMap(brand)[keyCode]. The two functions
        // differ only for DLNA and unlisted brands. Example with KEYCODE_HOME and DLNA:
        // getKeyMap(DLNA)[KEYCODE_HOME] is null, but this returns "".
        return when (brand) {
            // .get(keyCode) here and the [keyCode] form below both call SparseArray.get(int),
            // which returns null when the key is absent.
            DeviceBrand.HISENSE -> keyNamesKeyEvent.get(keyCode)
            DeviceBrand.AMAZON -> keyNamesAlt[keyCode]
            DeviceBrand.SAMSUNG_LEGACY -> keyNamesContents[keyCode]
            DeviceBrand.LG_NetCAST -> keyNamesVirtual[keyCode]
            DeviceBrand.SAMSUNG_TIZEN -> keyNamesPrefixed[keyCode]
            DeviceBrand.LG_WEBOS -> keyNamesUpper[keyCode]
            // For VIZIO the result is a complete JSON payload rather than a key name, so callers
            // get a different kind of string for this brand.
            DeviceBrand.VIZIO -> keyPayloads[keyCode]
            DeviceBrand.ROKU -> keyNamesTitle[keyCode]
            // DLNA has no table, so this branch never reads keyCode.
            DeviceBrand.DLNA -> ""
            else -> ""
        }
    }

    /**
     * Used for HISENSE, and every value has the KEY_ prefix. BACK maps to KEY_RETURNS while
     * MEDIA_REWIND maps to KEY_BACK, so in this table the name KEY_BACK does not belong to the
     * back key.
     */
    val keyNamesKeyEvent = SparseArray<String>().apply {
        put(KeyEvent.KEYCODE_POWER,"KEY_POWER")
        put(KeyEvent.KEYCODE_DPAD_UP,"KEY_UP")
        put(KeyEvent.KEYCODE_DPAD_DOWN,"KEY_DOWN")
        put(KeyEvent.KEYCODE_DPAD_LEFT,"KEY_LEFT")
        put(KeyEvent.KEYCODE_DPAD_RIGHT,"KEY_RIGHT")
        put(KeyEvent.KEYCODE_ENTER,"KEY_OK")
        put(KeyEvent.KEYCODE_MENU,"KEY_MENU")
        put(KeyEvent.KEYCODE_BACK,"KEY_RETURNS")
        put(KeyEvent.KEYCODE_ESCAPE,"KEY_EXIT")
        put(KeyEvent.KEYCODE_VOLUME_UP,"KEY_VOLUMEUP")
        put(KeyEvent.KEYCODE_VOLUME_DOWN,"KEY_VOLUMEDOWN")
        put(KeyEvent.KEYCODE_CHANNEL_UP,"KEY_CHANNELUP")
        put(KeyEvent.KEYCODE_CHANNEL_DOWN,"KEY_CHANNELDOWN")
        put(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,"KEY_FORWARDS")
        put(KeyEvent.KEYCODE_MEDIA_REWIND,"KEY_BACK")
        put(KeyEvent.KEYCODE_MEDIA_STOP,"KEY_STOP")
        put(KeyEvent.KEYCODE_MEDIA_PLAY,"KEY_PLAY")
        put(KeyEvent.KEYCODE_MEDIA_PAUSE,"KEY_PAUSE")
        put(KeyEvent.KEYCODE_VOLUME_MUTE,"KEY_MUTE")
        put(KeyEvent.KEYCODE_HOME,"KEY_HOME")
        put(KeyEvent.KEYCODE_CAPTIONS,"KEY_SUBTITLE")
        put(KeyEvent.KEYCODE_0,"KEY_0")
        put(KeyEvent.KEYCODE_1,"KEY_1")
        put(KeyEvent.KEYCODE_2,"KEY_2")
        put(KeyEvent.KEYCODE_3,"KEY_3")
        put(KeyEvent.KEYCODE_4,"KEY_4")
        put(KeyEvent.KEYCODE_5,"KEY_5")
        put(KeyEvent.KEYCODE_6,"KEY_6")
        put(KeyEvent.KEYCODE_7,"KEY_7")
        put(KeyEvent.KEYCODE_8,"KEY_8")
        put(KeyEvent.KEYCODE_9,"KEY_9")
        put(KeyEvent.KEYCODE_PROG_RED,"KEY_RED")
        put(KeyEvent.KEYCODE_PROG_GREEN,"KEY_GREEN")
        put(KeyEvent.KEYCODE_PROG_YELLOW,"KEY_YELLOW")
        put(KeyEvent.KEYCODE_PROG_BLUE,"KEY_BLUE")
        // Raw code 229 has no KeyEvent constant here. The same number is a key in four other
        // tables (keyNamesPrefixed, keyNamesVirtual, keyPayloads, keyNamesContents), each with its
        // own value.
        put(229,"KEY_CHANNELDOT")
    }

    /**
     * No volume or channel keys are listed, so getKeyName returns null for them with LG_WEBOS.
     */
    val keyNamesUpper = SparseArray<String>().apply {
        // Used for LG_WEBOS. Values are bare uppercase names, and digits are the plain characters
        // "0" to "9".
        put(KeyEvent.KEYCODE_POWER,"POWER")
        put(KeyEvent.KEYCODE_DPAD_UP,"UP")
        put(KeyEvent.KEYCODE_DPAD_DOWN,"DOWN")
        put(KeyEvent.KEYCODE_DPAD_LEFT,"LEFT")
        put(KeyEvent.KEYCODE_DPAD_RIGHT,"RIGHT")
        put(KeyEvent.KEYCODE_ENTER,"ENTER")
        put(KeyEvent.KEYCODE_HOME,"HOME")
        put(KeyEvent.KEYCODE_BACK,"BACK")
        put(KeyEvent.KEYCODE_VOLUME_MUTE,"MUTE")
        put(KeyEvent.KEYCODE_ESCAPE,"EXIT")
        put(KeyEvent.KEYCODE_INFO,"INFO")
        put(KeyEvent.KEYCODE_MENU,"MENU")
        put(KeyEvent.KEYCODE_GUIDE,"GUIDE")
        put(KeyEvent.KEYCODE_SEARCH,"SEARCH")
        put(KeyEvent.KEYCODE_PROG_RED,"RED")
        put(KeyEvent.KEYCODE_PROG_GREEN,"GREEN")
        put(KeyEvent.KEYCODE_PROG_YELLOW,"YELLOW")
        put(KeyEvent.KEYCODE_PROG_BLUE,"BLUE")
        put(KeyEvent.KEYCODE_1,"1")
        put(KeyEvent.KEYCODE_2,"2")
        put(KeyEvent.KEYCODE_3,"3")
        put(KeyEvent.KEYCODE_4,"4")
        put(KeyEvent.KEYCODE_5,"5")
        put(KeyEvent.KEYCODE_6,"6")
        put(KeyEvent.KEYCODE_7,"7")
        put(KeyEvent.KEYCODE_8,"8")
        put(KeyEvent.KEYCODE_9,"9")
        put(KeyEvent.KEYCODE_0,"0")
        // 256 is also a key in keyNamesPrefixed, keyNamesContents and keyNamesVirtual, each giving
        // its own entry for it.
        put(256,"LIST")
    }

    /**
     * Used for SAMSUNG_TIZEN. Most entries match keyNamesContents for the same key code. They
     * differ at HOME (KEY_HOME vs KEY_CONTENTS), POWER (KEY_POWER vs KEY_POWEROFF), SEARCH
     * (KEY_SEARCH vs KEY_DTV_SIGNAL) and 259. This table adds MEDIA_PLAY_PAUSE and lacks INFO,
     * GUIDE and SYM.
     */
    val keyNamesPrefixed = SparseArray<String>().apply {
        put(KeyEvent.KEYCODE_HOME,"KEY_HOME")
        put(KeyEvent.KEYCODE_BACK,"KEY_RETURN")
        put(KeyEvent.KEYCODE_ESCAPE,"KEY_EXIT")
        put(KeyEvent.KEYCODE_VOLUME_MUTE,"KEY_MUTE")
        put(KeyEvent.KEYCODE_VOLUME_UP,"KEY_VOLUP")
        put(KeyEvent.KEYCODE_VOLUME_DOWN,"KEY_VOLDOWN")
        put(KeyEvent.KEYCODE_CHANNEL_UP,"KEY_CHUP")
        put(KeyEvent.KEYCODE_CHANNEL_DOWN,"KEY_CHDOWN")
        put(229,"KEY_PRECH")
        put(KeyEvent.KEYCODE_TV_INPUT,"KEY_SOURCE")
        put(256,"KEY_CH_LIST")
        put(KeyEvent.KEYCODE_MENU,"KEY_MENU")
        // These two keys map to "", so getKeyName returns "" for them with SAMSUNG_TIZEN, the same
        // value DLNA gives, while unlisted keys give null.
        put(259,"")
        // keyNamesContents has no MEDIA_PLAY_PAUSE entry, so on SAMSUNG_LEGACY this key gives null
        // rather than "".
        put(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,"")
        put(KeyEvent.KEYCODE_POWER,"KEY_POWER")
        put(KeyEvent.KEYCODE_SEARCH,"KEY_SEARCH")
        put(KeyEvent.KEYCODE_PROG_RED,"KEY_RED")
        put(KeyEvent.KEYCODE_PROG_GREEN,"KEY_GREEN")
        put(KeyEvent.KEYCODE_PROG_YELLOW,"KEY_YELLOW")
        put(KeyEvent.KEYCODE_PROG_BLUE,"KEY_BLUE")
        put(KeyEvent.KEYCODE_DPAD_UP,"KEY_UP")
        put(KeyEvent.KEYCODE_DPAD_DOWN,"KEY_DOWN")
        put(KeyEvent.KEYCODE_DPAD_LEFT,"KEY_LEFT")
        put(KeyEvent.KEYCODE_DPAD_RIGHT,"KEY_RIGHT")
        put(KeyEvent.KEYCODE_ENTER,"KEY_ENTER")
        put(KeyEvent.KEYCODE_0,"KEY_0")
        put(KeyEvent.KEYCODE_1,"KEY_1")
        put(KeyEvent.KEYCODE_2,"KEY_2")
        put(KeyEvent.KEYCODE_3,"KEY_3")
        put(KeyEvent.KEYCODE_4,"KEY_4")
        put(KeyEvent.KEYCODE_5,"KEY_5")
        put(KeyEvent.KEYCODE_6,"KEY_6")
        put(KeyEvent.KEYCODE_7,"KEY_7")
        put(KeyEvent.KEYCODE_8,"KEY_8")
        put(KeyEvent.KEYCODE_9,"KEY_9")
    }

    /**
     * Used for ROKU. ENTER maps to Select, and the single MEDIA_PLAY_PAUSE key maps to Play, so
     * there are no separate play and pause entries. Back, Home and the four directions use the
     * same strings as keyNamesAlt.
     */
    val keyNamesTitle = SparseArray<String>().apply {
        put(KeyEvent.KEYCODE_POWER,"POWER")
        put(KeyEvent.KEYCODE_INFO,"Info")
        put(KeyEvent.KEYCODE_BACK,"Back")
        put(KeyEvent.KEYCODE_HOME,"Home")
        put(KeyEvent.KEYCODE_DPAD_UP,"Up")
        put(KeyEvent.KEYCODE_DPAD_LEFT,"Left")
        put(KeyEvent.KEYCODE_DPAD_RIGHT,"Right")
        put(KeyEvent.KEYCODE_DPAD_DOWN,"Down")
        put(KeyEvent.KEYCODE_ENTER,"Select")
        put(KeyEvent.KEYCODE_MEDIA_REWIND,"Rev")
        put(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,"Play")
        put(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,"Fwd")
        put(KeyEvent.KEYCODE_VOLUME_MUTE,"VolumeMute")
        put(KeyEvent.KEYCODE_VOLUME_DOWN,"VolumeDown")
        put(KeyEvent.KEYCODE_VOLUME_UP,"VolumeUp")
        // Raw code 135 appears in no other table, so it yields null for every other brand that has
        // a table.
        put(135,"InstantReplay")
        // FORWARD_DEL, not DEL, is mapped here, while keyPayloads maps KEYCODE_DEL instead. As a
        // result, DEL gives null on ROKU and FORWARD_DEL gives null on VIZIO. The digit loop that
        // follows relies on KEYCODE_0 to KEYCODE_9 being consecutive. For example, n = 3 stores
        // "Lit_3" under KEYCODE_0 + 3, which is KEYCODE_3.
        put(KeyEvent.KEYCODE_FORWARD_DEL,"Backspace")
        // Digits go as the literal keys RokuService.typeLiteral sends for typed characters.
        for (n in 0..9) put(KeyEvent.KEYCODE_0 + n, "Lit_$n")

    }

    /**
     * Used for AMAZON. Only navigation, media, MENU and SEARCH keys are listed, so volume,
     * channel, power and digit keys give null for this brand.
     */
    val keyNamesAlt = SparseArray<String>().apply {
        put(KeyEvent.KEYCODE_BACK,"Back")
        put(KeyEvent.KEYCODE_HOME,"Home")
        put(KeyEvent.KEYCODE_DPAD_UP,"Up")
        put(KeyEvent.KEYCODE_DPAD_LEFT,"Left")
        put(KeyEvent.KEYCODE_DPAD_RIGHT,"Right")
        put(KeyEvent.KEYCODE_DPAD_DOWN,"Down")
        put(KeyEvent.KEYCODE_ENTER, "Select")
        put(KeyEvent.KEYCODE_MEDIA_REWIND,"Rev")
        put(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,"Play")
        put(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,"Fwd")
        put(KeyEvent.KEYCODE_MENU,"MENU")
        put(KeyEvent.KEYCODE_SEARCH,"search")
    }

    /**
     * Used for LG_NetCAST. Most entries are written by MultiTypeHandler.putKeyCode, given a
     * NetcastVirtualKeycodes constant, this table and the Android key code. The raw codes 256 and
     * 229 go through the same call.
     */
    val keyNamesVirtual = SparseArray<String>().apply {
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.POWER, this, KeyEvent.KEYCODE_POWER)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.KEY_UP, this, KeyEvent.KEYCODE_DPAD_UP)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.KEY_DOWN, this, KeyEvent.KEYCODE_DPAD_DOWN)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.KEY_LEFT, this, KeyEvent.KEYCODE_DPAD_LEFT)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.KEY_RIGHT, this, KeyEvent.KEYCODE_DPAD_RIGHT)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.OK, this, KeyEvent.KEYCODE_ENTER)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.VOLUME_UP, this, KeyEvent.KEYCODE_VOLUME_UP)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.VOLUME_DOWN, this, KeyEvent.KEYCODE_VOLUME_DOWN)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.MUTE, this, KeyEvent.KEYCODE_VOLUME_MUTE)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.CHANNEL_UP, this, KeyEvent.KEYCODE_CHANNEL_UP)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.CHANNEL_DOWN, this, KeyEvent.KEYCODE_CHANNEL_DOWN)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.NUMBER_1, this, KeyEvent.KEYCODE_1)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.NUMBER_2, this, KeyEvent.KEYCODE_2)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.NUMBER_3, this, KeyEvent.KEYCODE_3)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.NUMBER_4, this, KeyEvent.KEYCODE_4)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.NUMBER_5, this, KeyEvent.KEYCODE_5)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.NUMBER_6, this, KeyEvent.KEYCODE_6)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.NUMBER_7, this, KeyEvent.KEYCODE_7)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.NUMBER_8, this, KeyEvent.KEYCODE_8)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.NUMBER_9, this, KeyEvent.KEYCODE_9)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.NUMBER_0, this, KeyEvent.KEYCODE_0)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.PROGRAM_LIST, this, 256)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.PREVIOUS_CHANNEL, this, 229)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.HOME, this, KeyEvent.KEYCODE_HOME)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.BACK, this, KeyEvent.KEYCODE_BACK)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.EXIT, this, KeyEvent.KEYCODE_ESCAPE)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.MENU, this, KeyEvent.KEYCODE_MENU)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.CURRENT_PROGRAM_INFO, this, KeyEvent.KEYCODE_INFO)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.MY_APPS, this, KeyEvent.KEYCODE_SEARCH)
        // These three entries skip putKeyCode. TV_INPUT stores the decimal text of
        // EXTERNAL_INPUT.code, and 259 and GUIDE store fixed strings. SparseArray.append is tuned
        // for keys larger than all present ones but falls back to an ordinary put otherwise, so
        // these keys still land correctly even though they do not come last.
        append(KeyEvent.KEYCODE_TV_INPUT, NetcastVirtualKeycodes.EXTERNAL_INPUT.code.toString())
        append(259, "BOOST_USER_E_MANUAL")
        append(KeyEvent.KEYCODE_GUIDE, "BOOST_GUIDE")
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.RED, this, KeyEvent.KEYCODE_PROG_RED)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.GREEN, this, KeyEvent.KEYCODE_PROG_GREEN)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.YELLOW, this, KeyEvent.KEYCODE_PROG_YELLOW)
        MultiTypeHandler.putKeyCode(NetcastVirtualKeycodes.BLUE, this, KeyEvent.KEYCODE_PROG_BLUE)
    }

    /**
     * Used for VIZIO. Each value is a full JSON string holding a KEYLIST array with one KEYPRESS
     * entry, given by a CODE and a CODESET. Only the pair is unique: for example, CODE 0 appears
     * with CODESETs 4, 5, 8, 3 and 6, and no two entries share both numbers.
     */
    val keyPayloads = SparseArray<String>().apply {
        put(KeyEvent.KEYCODE_HOME,"{\"KEYLIST\":[{\"CODE\":15,\"ACTION\":\"KEYPRESS\",\"CODESET\":4}]}")
        put(KeyEvent.KEYCODE_BACK,"{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":4}]}")
        put(KeyEvent.KEYCODE_ESCAPE,"{\"KEYLIST\":[{\"CODE\":3,\"ACTION\":\"KEYPRESS\",\"CODESET\":4}]}")
        put(KeyEvent.KEYCODE_DEL,"{\"KEYLIST\":[{\"CODE\":8,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        put(KeyEvent.KEYCODE_VOLUME_MUTE,"{\"KEYLIST\":[{\"CODE\":4,\"ACTION\":\"KEYPRESS\",\"CODESET\":5}]}")
        put(KeyEvent.KEYCODE_VOLUME_UP,"{\"KEYLIST\":[{\"CODE\":1,\"ACTION\":\"KEYPRESS\",\"CODESET\":5}]}")
        put(KeyEvent.KEYCODE_VOLUME_DOWN,"{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":5}]}")
        put(KeyEvent.KEYCODE_CHANNEL_UP,"{\"KEYLIST\":[{\"CODE\":1,\"ACTION\":\"KEYPRESS\",\"CODESET\":8}]}")
        put(KeyEvent.KEYCODE_CHANNEL_DOWN,"{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":8}]}")
        put(229,"{\"KEYLIST\":[{\"CODE\":2,\"ACTION\":\"KEYPRESS\",\"CODESET\":8}]}")
        put(KeyEvent.KEYCODE_MINUS,"{\"KEYLIST\":[{\"CODE\":45,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        put(KeyEvent.KEYCODE_MENU,"{\"KEYLIST\":[{\"CODE\":8,\"ACTION\":\"KEYPRESS\",\"CODESET\":4}]}")
        // Raw code 255 appears only in this table, so it gives null for every other brand that has
        // a table.
        put(255,"{\"KEYLIST\":[{\"CODE\":2,\"ACTION\":\"KEYPRESS\",\"CODESET\":6}]}")
        put(KeyEvent.KEYCODE_POWER,"{\"KEYLIST\":[{\"CODE\":2,\"ACTION\":\"KEYPRESS\",\"CODESET\":11}]}")
        put(KeyEvent.KEYCODE_CAPTIONS,"{\"KEYLIST\":[{\"CODE\":1,\"ACTION\":\"KEYPRESS\",\"CODESET\":13}]}")
        put(KeyEvent.KEYCODE_INFO,"{\"KEYLIST\":[{\"CODE\":6,\"ACTION\":\"KEYPRESS\",\"CODESET\":4}]}")
        put(KeyEvent.KEYCODE_WINDOW,"{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":6}]}")
        put(KeyEvent.KEYCODE_DPAD_UP,"{\"KEYLIST\":[{\"CODE\":8,\"ACTION\":\"KEYPRESS\",\"CODESET\":3}]}")
        put(KeyEvent.KEYCODE_DPAD_DOWN,"{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":3}]}")
        put(KeyEvent.KEYCODE_DPAD_LEFT,"{\"KEYLIST\":[{\"CODE\":1,\"ACTION\":\"KEYPRESS\",\"CODESET\":3}]}")
        put(KeyEvent.KEYCODE_DPAD_RIGHT,"{\"KEYLIST\":[{\"CODE\":7,\"ACTION\":\"KEYPRESS\",\"CODESET\":3}]}")
        put(KeyEvent.KEYCODE_ENTER,"{\"KEYLIST\":[{\"CODE\":2,\"ACTION\":\"KEYPRESS\",\"CODESET\":3}]}")
        // Digits use CODESET 0, with CODE equal to 48 plus the digit; for example, KEYCODE_7 gives
        // 55. DEL (CODE 8) and MINUS (CODE 45) also use CODESET 0.
        put(KeyEvent.KEYCODE_0,"{\"KEYLIST\":[{\"CODE\":48,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        put(KeyEvent.KEYCODE_1,"{\"KEYLIST\":[{\"CODE\":49,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        put(KeyEvent.KEYCODE_2,"{\"KEYLIST\":[{\"CODE\":50,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        put(KeyEvent.KEYCODE_3,"{\"KEYLIST\":[{\"CODE\":51,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        put(KeyEvent.KEYCODE_4,"{\"KEYLIST\":[{\"CODE\":52,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        put(KeyEvent.KEYCODE_5,"{\"KEYLIST\":[{\"CODE\":53,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        put(KeyEvent.KEYCODE_6,"{\"KEYLIST\":[{\"CODE\":54,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        put(KeyEvent.KEYCODE_7,"{\"KEYLIST\":[{\"CODE\":55,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        put(KeyEvent.KEYCODE_8,"{\"KEYLIST\":[{\"CODE\":56,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        put(KeyEvent.KEYCODE_9,"{\"KEYLIST\":[{\"CODE\":57,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
    }

    /**
     * Used for SAMSUNG_LEGACY. HOME maps to KEY_CONTENTS and SYM to KEY_TOOLS. Every listed key
     * has a non-empty name, so a key gives null here only when it is absent.
     */
    val keyNamesContents = SparseArray<String>().apply {
        put(KeyEvent.KEYCODE_HOME,"KEY_CONTENTS")
        put(KeyEvent.KEYCODE_BACK,"KEY_RETURN")
        put(KeyEvent.KEYCODE_ESCAPE,"KEY_EXIT")
        put(KeyEvent.KEYCODE_VOLUME_MUTE,"KEY_MUTE")
        put(KeyEvent.KEYCODE_VOLUME_UP,"KEY_VOLUP")
        put(KeyEvent.KEYCODE_VOLUME_DOWN,"KEY_VOLDOWN")
        put(KeyEvent.KEYCODE_CHANNEL_UP,"KEY_CHUP")
        put(KeyEvent.KEYCODE_CHANNEL_DOWN,"KEY_CHDOWN")
        put(229,"KEY_PRECH")
        put(KeyEvent.KEYCODE_TV_INPUT,"KEY_SOURCE")
        put(256,"KEY_CH_LIST")
        put(KeyEvent.KEYCODE_MENU,"KEY_MENU")
        // keyNamesPrefixed stores "" for 259, but this table names it, so the same key code is
        // named on SAMSUNG_LEGACY and empty on SAMSUNG_TIZEN.
        put(259,"KEY_TOPMENU")
        put(KeyEvent.KEYCODE_POWER,"KEY_POWEROFF")
        put(KeyEvent.KEYCODE_SEARCH,"KEY_DTV_SIGNAL")
        put(KeyEvent.KEYCODE_PROG_RED,"KEY_RED")
        put(KeyEvent.KEYCODE_PROG_GREEN,"KEY_GREEN")
        put(KeyEvent.KEYCODE_PROG_YELLOW,"KEY_YELLOW")
        put(KeyEvent.KEYCODE_PROG_BLUE,"KEY_BLUE")
        put(KeyEvent.KEYCODE_INFO,"KEY_INFO")
        put(KeyEvent.KEYCODE_GUIDE,"KEY_GUIDE")
        put(KeyEvent.KEYCODE_SYM,"KEY_TOOLS")
        put(KeyEvent.KEYCODE_DPAD_UP,"KEY_UP")
        put(KeyEvent.KEYCODE_DPAD_DOWN,"KEY_DOWN")
        put(KeyEvent.KEYCODE_DPAD_LEFT,"KEY_LEFT")
        put(KeyEvent.KEYCODE_DPAD_RIGHT,"KEY_RIGHT")
        put(KeyEvent.KEYCODE_ENTER,"KEY_ENTER")
        put(KeyEvent.KEYCODE_0,"KEY_0")
        put(KeyEvent.KEYCODE_1,"KEY_1")
        put(KeyEvent.KEYCODE_2,"KEY_2")
        put(KeyEvent.KEYCODE_3,"KEY_3")
        put(KeyEvent.KEYCODE_4,"KEY_4")
        put(KeyEvent.KEYCODE_5,"KEY_5")
        put(KeyEvent.KEYCODE_6,"KEY_6")
        put(KeyEvent.KEYCODE_7,"KEY_7")
        put(KeyEvent.KEYCODE_8,"KEY_8")
        put(KeyEvent.KEYCODE_9,"KEY_9")
    }
}
