/*
 * Sends command 49 with type 2 and reads five unsigned reply bytes, indices 2 to 6, into
 * QueryElectricQuantityRsp in the order showElectricity, charging, chargingShowElectricity,
 * electricity, lowElectricity.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.QueryElectricQuantityRsp;

public class QueryElectricQuantityReq extends BaseReq<QueryElectricQuantityRsp> {


    public QueryElectricQuantityReq() {
        super(49);
        type = 2;
    }



    @Override
    public QueryElectricQuantityRsp getBeanRsp() {
        return beanRsp;
    }

    @Override
    public void handleResponse(byte[] response) {
        beanRsp = new QueryElectricQuantityRsp();
        beanRsp.setShowElectricity(0xff&response[2]);
        beanRsp.setCharging(0xff&response[3]);
        beanRsp.setChargingShowElectricity(0xff&response[4]);
        beanRsp.setElectricity(0xff&response[5]);
        beanRsp.setLowElectricity(0xff&response[6]);
        result = 0;
    }


}
