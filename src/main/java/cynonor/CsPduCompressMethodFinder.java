/*
 * Resolves a protobuf wire number to its CsPdu.CSPDUCompressMethod constant by delegating to the
 * enum's valueOf(int).
 */
package cynonor;

import com.google.protobuf.Internal;

final class CsPduCompressMethodFinder implements Internal.EnumLiteMap<CsPdu.CSPDUCompressMethod> {
  public CsPdu.CSPDUCompressMethod findValueByNumber(int number) {
    return CsPdu.CSPDUCompressMethod.valueOf(number);
  }
}
