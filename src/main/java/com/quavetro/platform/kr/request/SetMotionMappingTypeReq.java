/*
 * Builds command 106 with sub id 9 to send a mapping mode and a type, reusing the three-byte array
 * made in the constructor.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 标配-陀螺仪映射方式
 */
public class SetMotionMappingTypeReq extends BaseReq<BaseRsp>{
	
   //106 0x6A 标配-陀螺仪映射方式  
    public SetMotionMappingTypeReq() {
        super(106);
        setContainSub(true);
        content = new byte[3];
    }

    /**
     * A second call overwrites the same array, so one instance holds only the latest values.
     */
    public void setContent(int mode, int type) {
        subId = 9;
        content[0] = (byte) ((subId) & 0xFF);
        content[1] = (byte) (mode & 0xFF);   //映射切换 0x00是定位、0x01是微操、0x02是赛车
        content[2] = (byte) (type & 0xFF);   
    }

    @Override
    public void handleResponse(byte[] data) {
        // The reply status comes from index 4, as an unsigned value.
        result = data[4]&0xff;//是否命令响应的内容 0x01执行成功  0x02执行失败
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
