package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 标配-陀螺仪轴对调  axialExchange：1 内外切切0 、2 对调 3 内切外切 处理
 */
public class SetSomatosensoryAxialExchangeReq extends BaseReq<BaseRsp>{

   //106 0x6A  标配-陀螺仪轴对调
    public SetSomatosensoryAxialExchangeReq() {
        // Command 106 with sub-command 0x29; byte 1 is left at zero.
        super(106);
        setContainSub(true);
    }

    public void setContent(int axialExchange) {
        subId = 0x29;
        byte[] contentTemp = new byte[3];

        contentTemp[0] = (byte) (subId & 0xFF);

        // The exchange value goes in byte 2, while the notes below speak of the second byte.
        contentTemp[2] = (byte) (axialExchange & 0xFF);  //axialExchange 轴对调 切换值 轴对调 1 切换 值 轴对调 2 切换 值 轴对调 3 切换 值
        //轴对调 1 沿 X 轴坐标系内外切对调 第二字节值设适配1（0x01）即为轴对调1
        //轴对调 2，沿 Y轴坐标系对调 第二字节值设适配2（0x02）即为轴对调2
        //轴对调 3，沿 Y轴坐标系内切外切 第二字节值设适配3（0x03）即为轴对调3

        content = contentTemp;
    }

    @Override
    public void handleResponse(byte[] data) {
    	// A reply of four bytes or fewer gives result -9 rather than an index error.
    	if (data.length > 4) {
            result = data[4]&0xff;//是否命令响应的内容 0x01执行成功  0x02执行失败
            return;
        }
    	result = -9;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
