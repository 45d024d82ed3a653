/*
 * Builds fixed-layout command packets for a Bluetooth device and hands them to BleManager2's
 * command queue, with the shared PacketBuilder supplying the length, sequence, random byte and
 * checksum. Every packet is laid out as type, payloadLength, nextSequence, randomByte, the payload
 * bytes, and then a one-byte checksum over all of those. Most senders first purge queued commands
 * or list reads of their type, and the parser's stored packets of that type, while their flag
 * field is 0. One instance is created on the first getInstance call. Its constructor clears state
 * and starts a poll loop that reposts itself every 750 ms on the main looper and, while active and
 * connected, enqueues a mode or command packet.
 */
package app.bluetooth;

import android.os.Handler;
import android.os.Looper;

import app.ble.util.SwitchAddressChecker;

import java.util.ArrayList;

public class CommandSender {

    /**
     * Read by PacketBuilder.buildPacket: when true, header byte 2 comes from the mode's byte bits
     * instead of from encodeBits.
     */
    public boolean running;
    public ArrayList pendingQueue;
    /**
     * pollTask enqueues a packet only while this is true, but it keeps rescheduling itself either
     * way.
     */
    public boolean active;

    /**
     * These flags are set to 0 by reset. Several senders test one of them for 0 to decide whether
     * to purge stale commands and parsed packets before sending.
     */
    public int colorSent;
    public int volumeSent;
    public int positionSent;
    public int limitSent;
    public int offsetSent;
    public int sizeSent;
    public int statusSent;
    public int levelSent;
    public int brightnessSent;

    public int cursorSent;
    public int modeSent;
    public int alarmSent;
    public int screenSent;
    /**
     * Mode number passed to buildModePacket on each poll when the current device is in slot 2.
     */
    public int targetLevel;
    /**
     * Runs on the main looper: the first getInstance call can come from a GATT callback thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public int counterX = 0;
    public int counterY = 0;
    public int counterZ = 0;
    public int counterA = 0;
    public int counterB = 0;
    public int counterC = 0;
    public int counterD = 0;
    public int counterE = 0;

    public int counterW;



    public boolean paused;
    /* ================= STATIC SINGLETON ================= */



    public static CommandSender instance;
    /**
     * Command code for polls to connected devices that are not in slot 2. The starting value 4
     * selects the brand-adjusted type 29 packet in buildCommandPacket.
     */
    public int retries = 4;

    /**
     * reset runs first so the parser's packets and BleManager2's queues start empty before polling
     * begins. handler and pollTask are field initializers, so both already exist here. Removing
     * pending runs before posting leaves at most one scheduled poll from this constructor.
     */
    public CommandSender() {
        reset();
        pendingQueue = new ArrayList();
        handler.removeCallbacks(pollTask);
        schedulePoll();
    }


    /**
     * Creates the shared sender lazily. The second null check inside the class lock stops two
     * threads that both saw null from each building one, which would start two poll loops.
     */
    public static CommandSender getInstance() {
        if (instance == null) {
            synchronized (CommandSender.class) {
                if (instance == null) {
                    instance = new CommandSender();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the parser's stored packets and calls BleManager2.initQueues, then sets the sent
     * flags back to 0. After that, the next call of each gated sender purges again.
     */
    public void reset(){
        modeSent = 0;
        new ArrayList<>();
        DeviceStateParser.getInstance().clearPackets();
        BleManager2.getInstance().initQueues();
        screenSent = 0;
        colorSent = 0;
        positionSent = 0;
        volumeSent = 0;
        offsetSent = 0;
        limitSent = 0;
        statusSent = 0;
        cursorSent = 0;
        brightnessSent = 0;
        sizeSent = 0;
        levelSent = 0;
        alarmSent = 0;

    }

    /**
     * Sends a type 28 packet with payload 2, 223, 171. Its length byte is 8, counted from the
     * three-entry data array. Unlike most senders, it has no purge step.
     */
    public void sendInit() {
        BleManager2 INSTANCE = BleManager2.getInstance();
        PacketBuilder builder = PacketBuilder.getInstance();
        int[] data = new int[]{2, 223, 172};
        int[] packet = {28, builder.payloadLength(data), builder.nextSequence(), builder.randomByte(),
                2, 223, 171};
        packet = builder.appendChecksum(packet);
        INSTANCE.enqueueCommand(builder.toBytes(packet));
    }


    /**
     * Sends type 176 with x and y as the payload, gated by screenSent. For example,
     * sendPosition(3, 7) yields seven bytes: 176, length 7, sequence, random, 3, 7, checksum.
     */
    public void sendPosition(int x, int y) {
        // Before the first send of this list, its queued reads and the parsed 176 packets are
        // dropped so stale ones don't go ahead of the new one.
        if (screenSent == 0){
            BleManager2.getInstance().removeListReads(y);
            DeviceStateParser.getInstance().getInstance().clearPacket(176);

        }
        BleManager2 INSTANCE = BleManager2.getInstance();
        PacketBuilder builder = PacketBuilder.getInstance();
        int[] data = new int[]{x, y};
        // The sequence is stored in PacketBuilder.sequenceE before it goes into the packet, so the
        // field and the packet hold the same value.
        int seq = builder.nextSequence();
        builder.sequenceE = seq;
        int[] packet = {176, builder.payloadLength(data), seq, builder.randomByte(), x, y};
        packet = builder.appendChecksum(packet);
        INSTANCE.enqueueCommand(builder.toBytes(packet));
    }



    /**
     * Same type 176 layout as sendPosition, gated by positionSent or a zero sweep. The sequence is
     * kept in PacketBuilder.seedC.
     */
    public void sendCursor(int sweep, int measure) {
        // A zero sweep also purges this list's pending reads, even when they were sent before.
        if (positionSent == 0 || sweep == 0 ){
            BleManager2.getInstance().removeListReads(measure);
            DeviceStateParser.getInstance().clearPacket(176);

        }

        BleManager2 INSTANCE = BleManager2.getInstance();
        PacketBuilder builder = PacketBuilder.getInstance();
        int[] data = new int[]{sweep, measure};
        int seq = builder.nextSequence();
        builder.seedC = seq;
        int[] packet = {176, builder.payloadLength(data), seq, builder.randomByte(), sweep, measure};
        packet = builder.appendChecksum(packet);
        INSTANCE.enqueueCommand(builder.toBytes(packet));
    }

    /**
     * Same type 176 layout. It purges when colorSent is 0 or width is 0, and the sequence is kept
     * in sequenceD.
     */
    public void sendSize(int width, int height) {
        if (colorSent == 0 || width == 0){
            BleManager2.getInstance().removeListReads(height);
            DeviceStateParser.getInstance().clearPacket(176);

        }

        BleManager2 INSTANCE = BleManager2.getInstance();
        PacketBuilder builder = PacketBuilder.getInstance();
        int[] data = new int[]{width, height};
        int seq = builder.nextSequence();
        builder.sequenceD = seq;
        int[] packet = {176, builder.payloadLength(data), seq, builder.randomByte(), width, height};
        packet = builder.appendChecksum(packet);
        INSTANCE.enqueueCommand(builder.toBytes(packet));
    }



    /**
     * Type 182 with a one-byte payload, so the length byte is 6 and the whole packet is six bytes.
     * While volumeSent is 0, queued 182 commands and the parser's 182 packets are removed first.
     */
    public void sendVolume(int volume) {
        if (volumeSent == 0){
            BleManager2.getInstance().removeCommands(182);
            DeviceStateParser.getInstance().clearPacket(182);

        }

        BleManager2 INSTANCE = BleManager2.getInstance();
        PacketBuilder builder = PacketBuilder.getInstance();
        int[] packet = new int[]{182, builder.payloadLength(new int[]{volume}), builder.nextSequence(), builder.randomByte(), volume};
        packet = builder.appendChecksum(packet);
        INSTANCE.enqueueCommand(builder.toBytes(packet));
    }


    /**
     * Runs every 750 ms on the main looper. The final schedulePoll call sits outside the active
     * and connected check, so the loop keeps running while idle or disconnected and resumes
     * sending once both conditions hold.
     */
    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (active && BleManager2.getInstance().isConnected()) {
                // Slot 2 devices (set from the 0x91 device info) get a mode packet built from
                // targetLevel. All other devices get command packets.
                if (BleManager2.getInstance().currentDevice.slot == 2) {
                    BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildModePacket(targetLevel));
                } else {
                    // Creates the shared SwitchAddressChecker on first need, using the same
                    // double-checked lock pattern as getInstance.
                    if (SwitchAddressChecker.instance == null) {
                        synchronized (SwitchAddressChecker.class) {
                            if (SwitchAddressChecker.instance == null) {
                                SwitchAddressChecker.instance = new SwitchAddressChecker();
                            }
                        }
                    }

                    // With no switch connected, code 0 produces the plain 2, 223, 171 command
                    // packet and retries is zeroed. Later polls with the switch connected then
                    // also send code 0 unless retries is set again.
                    if (!SwitchAddressChecker.instance.isSwitchConnected()){
                        retries = 0;
                        BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildCommandPacket(0));
                    } else {
                        BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildCommandPacket(retries));
                    }
                }
            }
            schedulePoll();
        }
    };

    /**
     * Posts pollTask once after 750 ms. The repetition comes from pollTask calling this method at
     * its end.
     */
    public final void schedulePoll() {
        handler.postDelayed(pollTask, 750);
    }

    /**
     * Sends buildModePacket(m) directly, without a purge step or any flag check.
     */
    public void sendMessage(int m) {
        BleManager2.getInstance().enqueueCommand(PacketBuilder.getInstance().buildModePacket(m));
    }

    /**
     * Type 144 with one mode byte. While modeSent is 0, queued 144 commands and parsed 144 packets
     * are dropped first.
     */
    public void sendMode(int mode) {
        if (modeSent == 0){
            BleManager2.getInstance().removeCommands(144);
            DeviceStateParser.getInstance().clearPacket(144);

        }
        BleManager2 INSTANCE = BleManager2.getInstance();
        PacketBuilder builder = PacketBuilder.getInstance();
        int[] packet = new int[]{144, builder.payloadLength(new int[]{mode}), builder.nextSequence(), builder.randomByte(), mode};
        packet = builder.appendChecksum(packet);
        INSTANCE.enqueueCommand(builder.toBytes(packet));
    }

    /**
     * Type 183 with the same one-byte layout and purge rule, keyed on statusSent.
     */
    public void sendStatusQuery(int mode) {
        if (statusSent == 0){
            BleManager2.getInstance().removeCommands(183);
            DeviceStateParser.getInstance().clearPacket(183);

        }

        BleManager2 INSTANCE = BleManager2.getInstance();
        PacketBuilder builder = PacketBuilder.getInstance();
        int[] packet = new int[]{183, builder.payloadLength(new int[]{mode}), builder.nextSequence(), builder.randomByte(), mode};
        packet = builder.appendChecksum(packet);
        INSTANCE.enqueueCommand(builder.toBytes(packet));
    }

    /**
     * Type 176 again, gated by levelSent, with the sequence kept in sequenceH. measure names the
     * list whose reads are dropped.
     */
    public void sendColor(int sweep, int measure) {
        if (levelSent == 0){
            BleManager2.getInstance().removeListReads(measure);
            DeviceStateParser.getInstance().clearPacket(176);

        }

        BleManager2 INSTANCE = BleManager2.getInstance();
        PacketBuilder builder = PacketBuilder.getInstance();
        int[] data = new int[]{sweep, measure};
        int seq = builder.nextSequence();
        builder.sequenceH = seq;
        int[] packet = {176, builder.payloadLength(data), seq, builder.randomByte(), sweep, measure};
        packet = builder.appendChecksum(packet);
        INSTANCE.enqueueCommand(builder.toBytes(packet));
    }

    /**
     * Type 176 gated by limitSent, with the sequence kept in sequenceG.
     */
    public void sendOffset(int sweep, int measure) {
        if (limitSent == 0){
            BleManager2.getInstance().removeListReads(measure);
            DeviceStateParser.getInstance().clearPacket(176);

        }

        BleManager2 INSTANCE = BleManager2.getInstance();
        PacketBuilder builder = PacketBuilder.getInstance();
        int[] data = new int[]{sweep, measure};
        int seq = builder.nextSequence();
        builder.sequenceG = seq;
        int[] packet = {176, builder.payloadLength(data), seq, builder.randomByte(), sweep, measure};
        packet = builder.appendChecksum(packet);
        INSTANCE.enqueueCommand(builder.toBytes(packet));
    }

    /**
     * Type 0x93 one-byte packet, purged first while brightnessSent is 0.
     */
    public void sendBrightness(int mode) {
        if (brightnessSent == 0){
            BleManager2.getInstance().removeCommands(0x93);
            DeviceStateParser.getInstance().clearPacket(0x93);
        }
        BleManager2 INSTANCE = BleManager2.getInstance();
        PacketBuilder builder = PacketBuilder.getInstance();
        int[] packet = new int[]{0x93, builder.payloadLength(new int[]{mode}), builder.nextSequence(), builder.randomByte(), mode};
        packet = builder.appendChecksum(packet);
        INSTANCE.enqueueCommand(builder.toBytes(packet));
    }

    /**
     * Type 176 gated by offsetSent, with the sequence kept in sequenceF.
     */
    public void sendLimit(int sweep, int measure) {
        if (offsetSent == 0){
            BleManager2.getInstance().removeListReads(measure);
            DeviceStateParser.getInstance().clearPacket(176);

        }

        BleManager2 INSTANCE = BleManager2.getInstance();
        PacketBuilder builder = PacketBuilder.getInstance();
        int[] data = new int[]{sweep, measure};
        int seq = builder.nextSequence();
        builder.sequenceF = seq;
        int[] packet = {176, builder.payloadLength(data), seq, builder.randomByte(), sweep, measure};
        packet = builder.appendChecksum(packet);
        INSTANCE.enqueueCommand(builder.toBytes(packet));
    }

    /**
     * Type 0xBB one-byte packet, purged first while alarmSent is 0.
     */
    public void sendTimer(int number) {
        if (alarmSent == 0){
            BleManager2.getInstance().removeCommands(0xBB);
            DeviceStateParser.getInstance().clearPacket(0xBB);

        }
        BleManager2 INSTANCE = BleManager2.getInstance();
        PacketBuilder builder = PacketBuilder.getInstance();
        int[] packet = new int[]{0xBB, builder.payloadLength(new int[]{number}), builder.nextSequence(), builder.randomByte(), number};
        packet = builder.appendChecksum(packet);
        INSTANCE.enqueueCommand(builder.toBytes(packet));
    }

    /**
     * Type 27 with four payload bytes: 3, 223, 171 and level. The length byte is 9 and the packet
     * is nine bytes long. Unlike most senders, it never purges.
     */
    public void sendLevel(int level) {

        BleManager2 INSTANCE = BleManager2.getInstance();
        PacketBuilder builder = PacketBuilder.getInstance();
        int[] packet = new int[]{27, builder.payloadLength(new int[]{3, 223, 171, level}), builder.nextSequence(), builder.randomByte(), 3, 223, 171, level};
        packet = builder.appendChecksum(packet);
        INSTANCE.enqueueCommand(builder.toBytes(packet));
    }
}
