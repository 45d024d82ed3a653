package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 开关设置
 */
public class SetSettingSwitchReq extends BaseReq<BaseRsp> {
	
   //103 0x67 设置，usb键鼠开关、插值开关、抖动开关等
    public SetSettingSwitchReq() {
        // Command 103 with no sub-command; enable, type and subType fill three bytes.
        super(103);
        content = new byte[3];
    }

    public void setContent(int enable, int type, int subType) {
        // Each field is cut to its low 8 bits.
        content[0] = (byte) (enable & 0xFF);   //00-关 01-开
        content[1] = (byte) (type & 0xFF);     //00：代表普通插值
        //00是普通插值，01是预测插值
        //01：代表抖动 0x5f是关，0x0b、0x16、0x21、0x2c分别是1、2、3、4   如果前后两次都是预测就不执行
        //02：代表触发器剔出预测
        //03：代表触发器修枪
        //04：代表触发器压枪--0x01 开，0x02 关
        //05：代表接收fps游戏数据
        //06：代表usb-枪模式
        //07：代表usb-快速连发
        //08：代表触发器扳机速度，后面子参子参数1，根据预留协议再确定
        //09：代表触发器一级压枪
        //0a：代表触发器二级压枪
        //0b：代表全局按键映射开关
        //0c：代表单人模式开关--0x84 打关，0x8c 打开
        //0d：代表触发器预设
        //0e：代表触发器补偿
        //0f：代表灵敏度设置
        content[2] = (byte) (subType & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
