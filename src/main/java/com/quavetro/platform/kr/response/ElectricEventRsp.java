/*
 * Copies bytes 2 through 6 of a pushed power message, each read as 0 to 255, into a new
 * ElectricEvent; data needs at least seven bytes.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.ElectricEvent;

public class ElectricEventRsp extends EscalationRsp {

    private ElectricEvent electricEvent;

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        // Each call replaces the previous event.
        this.electricEvent = new ElectricEvent();
        this.electricEvent.setShowElectricity(data[2] & 0xFF);
        this.electricEvent.setCharging(data[3] & 0xFF);
        this.electricEvent.setChargingShowElectricity(data[4] & 0xFF);
        this.electricEvent.setElectricity(data[5] & 0xFF);
        this.electricEvent.setLowElectricity(data[6] & 0xFF);
    }

    public ElectricEvent getElectricEvent() {
        return electricEvent;
    }
}
