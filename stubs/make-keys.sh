#!/usr/bin/env bash
# Makes the two RSA key pairs for trying the service against the NeSL stand-in:
#   service-private.pem (encrypted with the password), service-public.pem  - the service's own pair
#   nesl-private.pem, nesl-public.pem                                      - the pair the stand-in plays NeSL with
# Usage: bash stubs/make-keys.sh [folder, default keys] [password, default changeit]. A folder that has them is left as it is.
set -euo pipefail
dir=${1:-keys}
pass=${2:-changeit}
[ -f "$dir/nesl-public.pem" ] && exit 0
mkdir -p "$dir"
openssl genpkey -quiet -algorithm RSA -pkeyopt rsa_keygen_bits:2048 -aes-256-cbc -pass "pass:$pass" -out "$dir/service-private.pem"
openssl pkey -in "$dir/service-private.pem" -passin "pass:$pass" -pubout -out "$dir/service-public.pem"
openssl genpkey -quiet -algorithm RSA -pkeyopt rsa_keygen_bits:2048 -out "$dir/nesl-private.pem"
openssl pkey -in "$dir/nesl-private.pem" -pubout -out "$dir/nesl-public.pem"
