/*
 * Collects a code, title and email, through setters or the three-argument constructor, and turns
 * them into storage entities. The outer class converts to a CountryEmergencyNumberEntity and the
 * nested AgentDraftDetails to an EmergencyNumberEntity. Both pass their fields in code, title,
 * email order.
 */
package app.model3;

import app.model4.CountryEmergencyNumberEntity;
import app.model4.EmergencyNumberEntity;

public class AgentDraft {

   private String code;
   private String title;
   private String email;

   public AgentDraft() {
   }

   public AgentDraft(String code, String title, String email) {
      this.code = code;
      this.title = title;
      this.email = email;
   }

   public String getCode() {
      return this.code;
   }

   public void setEmail(String email) {
      this.email = email;
   }

   public void setCode(String code) {
      this.code = code;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   /**
    * Passes the current field values, nulls included, so any setter calls must come before
    * conversion for the entity to see them.
    */
   public CountryEmergencyNumberEntity toEntity() {
      AgentDraft agentDraft = this;
      return new CountryEmergencyNumberEntity(agentDraft.code, agentDraft.title, agentDraft.email);
   }

   /**
    * Holds the same three fields as the outer class but shares no state with it, and, being
    * static, needs no outer AgentDraft instance.
    */
   public static class AgentDraftDetails {

      private String code;
      private String title;
      private String email;

      public AgentDraftDetails() {
      }

      public AgentDraftDetails(String code, String title, String email) {
         this.code = code;
         this.title = title;
         this.email = email;
      }

      public String getTitle() {
         return this.title;
      }

      public String getEmail() {
         return this.email;
      }

      public void setTitle(String title) {
         this.title = title;
      }

      public void setCode(String code) {
         this.code = code;
      }

      public void setEmail(String email) {
         this.email = email;
      }

      public EmergencyNumberEntity toEntity() {
         EmergencyNumberEntity emergencyNumberEntity = new EmergencyNumberEntity(this.code, this.title, this.email);
         return emergencyNumberEntity;
      }
   }
}
