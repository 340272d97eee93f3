/*
 * Immutable pair of a metadata map and an event list, with value equality, a hash built from both
 * and a readable toString; events is stored as Object though the constructor accepts only a List.
 */
package ingestion;

import java.util.LinkedHashMap;
import java.util.List;

public final class IngestionRecord {
   public final Object events;
   public final LinkedHashMap metadata;

   public IngestionRecord(LinkedHashMap metadata, List events) {
      this.metadata = metadata;
      this.events = events;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this != other) {
         if (!(other instanceof IngestionRecord)) {
            result = false;
         } else {
            IngestionRecord record = (IngestionRecord)other;
            LinkedHashMap otherMetadata = record.metadata;
            // Map equality compares entry sets, so two records whose metadata holds the same
            // entries in a different insertion order are still equal; both fields must be
            // non-null.
            if (!this.metadata.equals(otherMetadata) || !this.events.equals(record.events)) {
               result = false;
               return result;
            }

            result = true;
         }
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.events.hashCode() + this.metadata.hashCode() * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("IngestionRecord(metadata=");
      builder.append(this.metadata);
      builder.append(", events=");
      builder.append(this.events);
      builder.append(')');
      return builder.toString();
   }
}
