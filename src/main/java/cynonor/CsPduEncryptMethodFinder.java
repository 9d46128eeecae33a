/*
 * Resolves a protobuf wire number to its CsPdu.CSPDUEncryptMethod constant by delegating to the
 * enum's valueOf(int).
 */
package cynonor;

import com.google.protobuf.Internal;

final class CsPduEncryptMethodFinder implements Internal.EnumLiteMap<CsPdu.CSPDUEncryptMethod> {
  public CsPdu.CSPDUEncryptMethod findValueByNumber(int number) {
    return CsPdu.CSPDUEncryptMethod.valueOf(number);
  }
}
