/*
 * Receives the picker popup's confirmed date and time, or its cancellation.
 */
package location.hykj.com.selecttimelib;

public interface SelectTimeWheelPopWOnClick {
    void sureOnClick(int year, int month, int day, int hour, int minute);

    void cancleOnClick();
}
