#!/usr/bin/env bash
# Starts the PostgreSQL server on localhost:5432 that ExecSql02, DBUtil and ExecutorDB use, then
# creates the database "utils" and loads the tb_user schema. Running it twice does no harm.
set -euo pipefail
cd "$(dirname "$0")/.."
PGDATA=${PGDATA:-/var/lib/postgresql/utils-data}
export PGPASSWORD=postgres PGOPTIONS="-c client_min_messages=warning"

# run as the postgres user where we are root: the server refuses root
as_postgres() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }
answers() { (exec 3<>/dev/tcp/127.0.0.1/5432) 2>/dev/null; }

if ! answers; then
    if ! command -v initdb >/dev/null; then
        if ! ls -d /usr/lib/postgresql/*/bin >/dev/null 2>&1; then
            apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
        fi
        PATH=$PATH:$(ls -d /usr/lib/postgresql/*/bin | tail -n 1)
    fi
    if [ ! -f "$PGDATA/PG_VERSION" ]; then
        mkdir -p "$PGDATA"
        [ "$(id -u)" = 0 ] && chown postgres: "$PGDATA"
        echo postgres > /tmp/utils-pgpass && chmod 644 /tmp/utils-pgpass
        as_postgres initdb -D "$PGDATA" -U postgres --pwfile=/tmp/utils-pgpass \
            --auth-local=trust --auth-host=scram-sha-256 -E UTF8 >/dev/null
        rm -f /tmp/utils-pgpass
    fi
    as_postgres pg_ctl -D "$PGDATA" -l "$PGDATA/server.log" -w \
        -o "-p 5432 -c listen_addresses=localhost -k /tmp" start
fi

if ! psql -h localhost -U postgres -tAc "SELECT 1 FROM pg_database WHERE datname = 'utils'" | grep -q 1; then
    psql -h localhost -U postgres -c "CREATE DATABASE utils"
fi
psql -h localhost -U postgres -d utils -q -f src/main/resources/tb_user.sql
