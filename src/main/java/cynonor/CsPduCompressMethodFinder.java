package cynonor;

import com.a.a.at;

final class CsPduCompressMethodFinder implements at.b {
  /**
   * Stateless lookup from a number to its CSPDUCompressMethod, delegating to valueOf.
   */
  public CsPdu.CSPDUCompressMethod findValueByNumber(int number) {
    return CsPdu.CSPDUCompressMethod.valueOf(number);
  }
}
