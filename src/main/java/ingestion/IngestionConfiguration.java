/*
 * Value object for ingestion settings: the caller supplies client settings, URL and a disabled
 * flag, while flush size, flush interval and retry limit are fixed in the constructor. equals,
 * hashCode and toString all cover the same six fields, so two configurations built from equal
 * arguments are equal and hash alike.
 */
package ingestion;

import format.MessageFormatter;

public final class IngestionConfiguration {
   public final ClientSettings clientConfiguration;
   public final boolean disabled;
   public final long flushIntervalMs;
   public final int flushSize;
   public final String ingestionUrl;
   public final int retryCountLimit;

   /**
    * Every instance gets flushSize 20, flushIntervalMs 5000 and retryCountLimit 2, so only the
    * three parameters can differ between instances.
    */
   public IngestionConfiguration(ClientSettings clientConfiguration, String ingestionUrl, boolean disabled) {
      this.clientConfiguration = clientConfiguration;
      this.ingestionUrl = ingestionUrl;
      this.disabled = disabled;
      this.flushSize = 20;
      this.flushIntervalMs = 5000L;
      this.retryCountLimit = 2;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this != other) {
         if (!(other instanceof IngestionConfiguration)) {
            result = false;
         } else {
            IngestionConfiguration configuration = (IngestionConfiguration)other;
            ClientSettings otherClient = configuration.clientConfiguration;
            // clientConfiguration and ingestionUrl are dereferenced, so both must be non-null; any
            // single differing field makes the result false.
            if (!this.clientConfiguration.equals(otherClient)
               || !this.ingestionUrl.equals(configuration.ingestionUrl)
               || this.disabled != configuration.disabled
               || this.flushSize != configuration.flushSize
               || this.flushIntervalMs != configuration.flushIntervalMs
               || this.retryCountLimit != configuration.retryCountLimit) {
               result = false;
            } else {
               result = true;
            }
         }
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Uses the usual 31-multiplier chain: the client hash times 31 is combined with the URL
      // through MessageFormatter.mixHash. For disabled (1 or 0), flushSize, flushIntervalMs and
      // retryCountLimit, the running total is multiplied by 31 and the field hash added, with int
      // overflow wrapping silently. Long.hashCode of 5000 is 5000.
      return (((MessageFormatter.mixHash(this.ingestionUrl, this.clientConfiguration.hashCode() * 31, 31)
                           + (this.disabled ? 1 : 0))
                        * 31
                     + Integer.hashCode(this.flushSize))
                  * 31
               + Long.hashCode(this.flushIntervalMs))
            * 31
         + Integer.hashCode(this.retryCountLimit);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("IngestionConfiguration(clientConfiguration=");
      builder.append(this.clientConfiguration);
      builder.append(", ingestionUrl=");
      builder.append(this.ingestionUrl);
      builder.append(", disabled=");
      builder.append(this.disabled);
      builder.append(", flushSize=");
      builder.append(this.flushSize);
      builder.append(", flushIntervalMs=");
      builder.append(this.flushIntervalMs);
      builder.append(", retryCountLimit=");
      builder.append(this.retryCountLimit);
      builder.append(')');
      return builder.toString();
   }
}
