/*
 * Writes the stored ML35 device configuration as one ordered session and returns whether every
 * step succeeded. It loads DevConfig from ModelMMKV and opens the session with writeStartPrepare.
 * It then writes up to three optional sections, chosen by BeanWriteConfigType flags, in this
 * order: stick settings (isStickConfig), L1/L2 triggers (isSetL1L2) and all-key mode (isKeyMode).
 * It closes with writeEndFinish. The first write that returns false makes the whole function
 * return false, and any Exception is logged and also gives false.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import kotlinx.coroutines.CoroutineScope
import kotlin.experimental.or

/**
 * 获取线程结果 写入成功或者失败
 */
suspend fun UtilsDeviceConfigWriteML35.writeDeviceInfoML35Result(
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    lifecycleScope: CoroutineScope
): Boolean {
    // A null result from ModelMMKV.decodeDevConfig makes the !! throw, and this catch turns it
    // into false before any write is sent.
    try {
        //获取写入数据
        val devConfig  = ModelMMKV.decodeDevConfig()!!
        //0
        val bleStartResult =writeStartPrepare("0准备写入指令-调用方法startMacroInfo---->",lifecycleScope)
        if (!bleStartResult){
            return false
        }
        KLog2.i("0-->准备写入指令-调用方法startMacroInfo-成功")

        // Each section is an if-expression whose failed writes return false from the whole
        // function, so the expression yields true whenever execution reaches its end. With the
        // flag off, the section is skipped as true.
        val stickConfigResult = if(beanWriteConfigTypeTmp.isStickConfig){
            //------------------设置摇杆参数------------------------------
            //1 设置摇杆key - 写入摇杆配置
            val write1Result =  writeStickConfig(devConfig.stickList,"1ml35与HID连接成功---> ",lifecycleScope)
            if (!write1Result){
                return false
            }
            KLog2.i("1-->写入摇杆配置-成功")
            //------------------设置摇杆模式------------------------------
            //开关最大、最小、原点
            if (devConfig.deviceMode!!.J1_mode_status ){
                val key2 = MappingBusiness.JOYSTICK_SHUTDOWN_CALI_LEFT
                val byteValue = ByteArray(2)
                byteValue[1] = 0x00
                byteValue[0] = 0x00
                // Both no-smooth arrays must be exactly 6 bytes, otherwise the left macro is
                // skipped without error and the write continues. A null array throws through the
                // !! instead.
                if (devConfig.j1NoSmoochMode!!.size == 6 && devConfig.j2NoSmoochMode!!.size == 6){
                    // 前6字节为左摇杆，后6字节为右摇杆
                    val noSmochValue = ByteArray(12)
                    System.arraycopy(devConfig.j1NoSmoochMode, 0, noSmochValue, 0, 6)
                    System.arraycopy(devConfig.j2NoSmoochMode, 0, noSmochValue, 6, 6)

                    // 0x08 or 1 gives 0x09, so the left mode byte is always 0x09 here, while
                    // byteValue[1] stays 0x00 for the left stick.
                    byteValue[0] = 0x08
                    byteValue[0] = byteValue[0].or((1).toByte())

                    KLog2.i("${key2.toKeyName()} 当前id ${devConfig.j1.id20} 新的id 开关最大、最小、原点模式 ${devConfig.j1.id20} ${byteValue.toList()} $noSmochValue")
                    val wL1 =  writeML35Macro(key2,byteToHex(byteValue),noSmochValue,"2设置-开关最大、最小、原点-均设置左摇杆跟随-j1  ---> ",lifecycleScope)
                    if (!wL1){
                        return false
                    }
                }
            }
            if (devConfig.deviceMode!!.J2_mode_status ) {

                val key2 = MappingBusiness.JOYSTICK_SHUTDOWN_CALI_RIGHT
                val byteValue = ByteArray(2)
                byteValue[1] = 0x01
                byteValue[0] = 0x00
                if (devConfig.j1NoSmoochMode!!.size == 6 && devConfig.j2NoSmoochMode!!.size == 6){
                    val noSmochValue = ByteArray(12)
                    System.arraycopy(devConfig.j1NoSmoochMode, 0, noSmochValue, 0, 6)
                    System.arraycopy(devConfig.j2NoSmoochMode, 0, noSmochValue, 6, 6)
                    byteValue[0] = 0x08
                    // The low bit depends on j2.id20: an id20 of 0x10 or 0x00 leaves 0x08, and any
                    // other value gives 0x09. The 12-byte payload has the same left-then-right
                    // layout as the left macro.
                    byteValue[0] = byteValue[0].or((if((devConfig.j2.id20 == 0x10 || devConfig.j2.id20 == 0x00)) 0x00 else 0x01).toByte())

                    KLog2.i("${key2.toKeyName()} 当前id ${devConfig.j2.id20} 新的id 开关最大、最小、原点模式 ${devConfig.j2.id20} ${noSmochValue.toList()}")
                    val wL1 =  writeML35Macro(key2,byteToHex(byteValue),noSmochValue,"3设置-开关最大、最小、原点-均设置右摇杆跟随j2---> ",lifecycleScope)
                    if (!wL1){
                        return false
                    }
                }




            }
        // The servo writes sit inside the isStickConfig branch, so they run only when a stick
        // config is requested. The left payload sets bytes 3 to 11 and leaves bytes 0 to 2 zero.
        if (devConfig.deviceMode!!.j1Servo ){
           val smochValue = ByteArray(12)
            smochValue[3] = 0x02.toByte()
            smochValue[4] = 0x27
            smochValue[5] = 0x10
            smochValue[6] = 0x02.toByte()
            smochValue[7] = 0x27
            smochValue[8] = 0x10
            smochValue[9] = 0x02.toByte()
            smochValue[10] = 0x27
            smochValue[11] = 0x10
            val wL1 = writeMl35ServoConfig(smochValue, "4设置-左摇杆平滑模式 ---> ",lifecycleScope)
            if (!wL1){
                return false
            }
        }
            if (devConfig.deviceMode!!.j2Servo ){
                // The right payload sets bytes 0 to 2 and 9 to 11, leaving bytes 3 to 8 zero.
                val smochValue = ByteArray(12)
                smochValue[0] = 0x02.toByte()
                smochValue[1] = 0x27
                smochValue[2] = 0x10
                smochValue[9] = 0x02.toByte()
                smochValue[10] = 0x27
                smochValue[11] = 0x10
                val wL1 = writeMl35ServoConfig(smochValue, "5设置-右摇杆平滑模式 ---> ",lifecycleScope)
                if (!wL1){
                    return false
                }
            }

            true
        }else true
        if (!stickConfigResult){
            return false
        }
        KLog2.i("2-5--摇杆配置-成功")

         val triggerConfigResult = if(beanWriteConfigTypeTmp.isSetL1L2){
           // 左1左2全力度
            val leftData1 = devConfig.triggerLeftList.find { it.getKeyCode() == KeyConst.L1 } ?: HidData()
            val leftData2 = devConfig.triggerLeftList.find { it.getKeyCode() == KeyConst.L2 } ?: HidData()
            val writeTriggerInfoL1 = MappingBusiness.genBaseML35(mutableListOf(), leftData1).toMutableList()
            val writeTriggerInfoL2 = MappingBusiness.genBaseML35(mutableListOf(), leftData2).toMutableList()
            val write3 = writeTriggerValue(writeTriggerInfoL1,writeTriggerInfoL2,"6设置左1左2全力度---> ",lifecycleScope)
            if (!write3){
                return false
            }
            KLog2.i("7-->设置左1左2全力度-成功")
            true
         }else true
        if (!triggerConfigResult){
            return false
        }
       val  keyModeResult = if(beanWriteConfigTypeTmp.isKeyMode){
            //------------------全键模式------------------------------
            var noSmoochValue = ByteArray(12)
            KLog2.i("全键模式startKeyMode ${devConfig.j1NoSmoochMode?.toList()} ${devConfig.j2NoSmoochMode?.toList()}")
            // If either array is not 6 bytes long, the 12-byte payload stays all zeros and the key
            // mode is still written.
            if (devConfig.j1NoSmoochMode!!.size == 6 && devConfig.j2NoSmoochMode!!.size == 6){
                System.arraycopy(devConfig.j1NoSmoochMode, 0, noSmoochValue, 0, 6)
                System.arraycopy(devConfig.j2NoSmoochMode, 0, noSmoochValue, 6, 6)
            }

            devConfig.keyList.forEach {
                KLog2.i("${it.label} ${it.vt}")
            }
            val write5  = writeKeyMode(
                MappingBusiness.genBaseAllKeyML35(devConfig.keyList.toMutableList())
                ,noSmoochValue,"8写入摇杆关闭平滑灵敏度---> ",lifecycleScope)
            if (!write5){
                return false
            }
            KLog2.i("8-->写入摇杆关闭平滑灵敏度-成功")
            true
       }else true

        if (!keyModeResult){
            return false
        }
        // The session is closed only after every enabled section has succeeded; a disabled section
        // does not block it.
        if (!writeEndFinish("99-ML35的配置全部写入完成:---> ")){
            return false
        }
        KLog2.i("99-->ML35的配置全部写入完成-成功")
    } catch (e: Exception) {
        KLog2.e("404-->写入配置失败-出错-Exception--> "+e.message)
        return false
   }
    return true

}
