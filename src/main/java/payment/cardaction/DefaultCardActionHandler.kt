/*
 * Keeps only the interface defaults, so dismissals are ignored and actions stay unhandled.
 */
package payment.cardaction

class DefaultCardActionHandler : CardActionHandler {}
