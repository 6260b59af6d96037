/*
 * Kinds of recorded action, declared as enum constants with no fields or behaviour.
 */
package app.model;

public enum ActionType {
   Error,
   RecordParam,
   RecordReturn,
   RecordParamReturn,
   RecordField,
   Base64,
   Application,
   CrashCaught,
   ClickEvent,
   Clipboard,
   Exit,
   FileOperation,
   Signature,
   Json,
   Dialog,
   PopupWindow,
   Toast,
   WebLoadUrl,
   Hmac,
   Mac,
   Cipher,
   Intent;
}
