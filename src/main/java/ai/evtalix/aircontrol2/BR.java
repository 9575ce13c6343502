/*
 * Gives each data-binding variable or bindable property name a fixed int id, from 0 for _all up to
 * 34 for weatherViewModel with no gaps, so binding code can refer to a property by number instead
 * of by name. The ids are static final int constants, so code that uses them has the numbers
 * copied in when it is compiled.
 */
package ai.evtalix.aircontrol2;

public class BR {
  /**
   * Id 0 is _all, which data binding reads as a change to every property of the observed object.
   */
  public static final int _all = 0;

  public static final int account = 1;

  public static final int accountSelectViewModel = 2;

  public static final int actualTemperature = 3;

  public static final int agreeToTermsCheckState = 4;

  public static final int airspaceViewModel = 5;

  public static final int allValidForNext = 6;

  public static final int evtalixLaancFooter = 7;

  public static final int evtalixLaancProfileHeader = 8;

  public static final int authDetailViewModel = 9;

  public static final int authorization = 10;

  public static final int bsLocked = 11;

  public static final int constants = 12;

  public static final int currentUserAccount = 13;

  public static final int currentUserFullName = 14;

  public static final int flightPlansEnabled = 15;

  public static final int fullName = 16;

  public static final int hideTabs = 17;

  public static final int isSplit = 18;

  public static final int issues = 19;

  public static final int mapViewModel = 20;

  public static final int missionViewModel = 21;

  public static final int networkViewModel = 22;

  public static final int part107Number = 23;

  public static final int part107NumberIssuedDate = 24;

  public static final int phoneNumber = 25;

  public static final int pixelMode = 26;

  public static final int safetyJustification = 27;

  public static final int section = 28;

  public static final int sectionsAndTerms = 29;

  public static final int viewGroupTag = 30;

  public static final int viewModel = 31;

  public static final int weather = 32;

  public static final int weatherIconResID = 33;

  /**
   * The highest id in use is 34, so the class defines 35 ids in all, each used once.
   */
  public static final int weatherViewModel = 34;
}
