/*
 * Holds a type and a position and exposes only getters. The no-arg constructor leaves both at
 * zero; the Builder copies its values into a new instance on build().
 */
package com.fenrotia.mobapad.newPro.bean;

public class BeanFirmwareUpgrade {
    int type = 0;
    int position = 0;

    public BeanFirmwareUpgrade() {
    }

    private  BeanFirmwareUpgrade(Builder builder) {
        type = builder.type;
        position = builder.position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Builder fields default to 0, matching the no-arg constructor. Setters return the builder for
     * chaining, and each build() call gives a separate instance.
     */
    public static final class Builder {
        private int type;
        private int position;
        public Builder() {
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public BeanFirmwareUpgrade build() {
            return new BeanFirmwareUpgrade(this);
        }
    }
}
