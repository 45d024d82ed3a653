/*
 * Plain data holders for a choice list. Each Data row carries its text, an identifying value and a
 * chosen flag, and ChoiceType names the selection mode.
 */
package com.fenrotia.mobapad.entity;

/**
 * Rows of the choice dialog and the way they are chosen.
 */
public class ChoiceEntity {

    /**
     * SingleChoice is the only mode.
     */
    public enum ChoiceType {
        SingleChoice
    }

    /**
     * One row: its title, an optional description, the value it stands for and whether it is
     * chosen.
     */
    public static class Data {
        private String name;
        /**
         * May stay null; nothing here checks it.
         */
        private String describe;
        private String identification;
        /**
         * Starts false, so a new row is unchosen until setChoice(true) is called.
         */
        private boolean choice;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getIdentification() {
            return identification;
        }

        public void setIdentification(String identification) {
            this.identification = identification;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
