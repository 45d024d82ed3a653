/*
 * Asks, passing 77, whether macro keys are supported, and when byte 2 of the reply is 1 it
 * collects the key codes that follow as unsigned ints.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.QueryMacroKeyNumRsp;

public class QueryMacroKeyNumRep extends BaseReq<QueryMacroKeyNumRsp> {
    public QueryMacroKeyNumRep() {
        super(77);
    }

    @Override
    public void handleResponse(byte[] response) {
        super.handleResponse(response);
        try {
            beanRsp = new QueryMacroKeyNumRsp();
            //是否支持
            boolean support = (response[2] & 0xff) == 1;
            beanRsp.setSupport(support);
            if(support) {
                // Keys run from byte 3 up to, but not including, the last byte: an 8-byte reply
                // gives dst of length 5 and four keys from bytes 3 to 6, while a 3-byte reply
                // makes the array size -1 and ends with result -9.
                byte[] dst = remove(response, 3); //删除第0、1、2字节
                int[] supportKey = new int[dst.length - 1];

                for (int i = 0; i < supportKey.length; i++) {
                    supportKey[i] = dst[i] & 0xff;
                }
                beanRsp.setSupportKeys(supportKey);
            }

            this.result = 0;
        } catch (Exception e) {
            this.result = -9;
        }
    }

    private byte[] remove(byte[] array, int pos) {
        byte[] dst = new byte[array.length - pos];   //新数组长度为旧的数组减去pos
        System.arraycopy(array, pos, dst, 0, dst.length);
        return dst;
    }

    @Override
    public QueryMacroKeyNumRsp getBeanRsp() {
        return beanRsp;
    }
}
