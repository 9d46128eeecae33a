/*
 * Receives the built protobuf file descriptor and stores it in the static CsPdu.descriptor field.
 */
package cynonor;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class CsPduDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
  public ExtensionRegistry assignDescriptors(
      Descriptors.FileDescriptor root) {
    CsPdu.descriptor = root;
    // Null means no extension registry is supplied for reparsing options.
    return null;
  }
}
