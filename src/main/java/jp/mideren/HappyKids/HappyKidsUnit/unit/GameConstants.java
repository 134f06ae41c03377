/*
 * Supplies per-game number sets to the framework's constants base class. Each override passes six
 * integers to the inherited getWorldGameNumbersData and returns the map it builds, so only those
 * six values differ between entries. The select screens in this package pass some of these maps,
 * looked up by game code, to their world-select dialogs.
 */
package jp.mideren.HappyKids.HappyKidsUnit.unit;

import java.util.Map;

import jp.mideren.kids.happykids_unit.framework.UnitGameConstants;

/**
 * ゲームに関する定数定義を行うクラス。
 */
public class GameConstants extends UnitGameConstants {
    /** L4-03 */
    @Override
    public Map<String, Integer> getWorldGameNumbers_L403() {
        // L4-03 and 04-04 pass the same six values, 5, 1, 3, 2, 1, 3, so both maps come out equal;
        // editing one leaves the other as it is.
        return getWorldGameNumbersData(5, 1, 3, 2, 1, 3);
    }

    /** 01-04 */
    @Override
    public Map<String, Integer> getWorldGameNumbers_0104() {
        return getWorldGameNumbersData(1, 3, 4, 2, 5, 3);
    }

    /** 02-04 */
    @Override
    public Map<String, Integer> getWorldGameNumbers_0204() {
        return getWorldGameNumbersData(1, 2, 2, 2, 5, 2);
    }

    /** 03-04 */
    @Override
    public Map<String, Integer> getWorldGameNumbers_0304() {
        return getWorldGameNumbersData(3, 1, 3, 2, 3, 3);
    }

    /** 04-03 */
    @Override
    public Map<String, Integer> getWorldGameNumbers_0403() {
        return getWorldGameNumbersData(1, 1, 1, 2, 5, 2);
    }

    /** 04-04 */
    @Override
    public Map<String, Integer> getWorldGameNumbers_0404() {
        return getWorldGameNumbersData(5, 1, 3, 2, 1, 3);
    }
}
