package blockchain;

import go.Seq;

// Wallets 多地址钱包信息

public final class Wallets implements Seq.Proxy {
 static { Blockchain.touch(); }
 private final int refnum;

 @Override public final int incRefnum() {
     Seq.incGoRef(refnum, this);
     return refnum;
 }

 Wallets(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

 // Wallets 多地址钱包信息
 public Wallets() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
 private static native int __New();
 
 
 @Override public boolean equals(Object o) {
     if (o == null || !(o instanceof Wallets)) {
         return false;
     }
     Wallets that = (Wallets)o;
         // There are no fields to compare, so any two Wallets are equal.
         return true;
 }

 @Override public int hashCode() {
     // The hash of an empty array is always 1, which keeps every Wallets equal in hash too.
     return java.util.Arrays.hashCode(new Object[] {});
 }

 @Override public String toString() {
     StringBuilder b = new StringBuilder();
     b.append("Wallets").append("{");
         // Always yields "Wallets{}".
         return b.append("}").toString();
 }
}
